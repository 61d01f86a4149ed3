/*
 * Reloads the product list from its first page once the tab slide animation ends, so a changed
 * sort order takes effect after the slider has moved.
 */
package com.ct.client.promotion.phone;

import android.view.animation.Animation;

import com.ct.client.promotion.comm.AnimationListenerAdapter;

class PhoneShopAnimationEndListener extends AnimationListenerAdapter {

    final PhoneShopAllProductsActivity activity;

    PhoneShopAnimationEndListener(PhoneShopAllProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.resetSearch();
    }
}
