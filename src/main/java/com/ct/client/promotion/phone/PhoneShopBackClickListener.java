/*
 * Forwards clicks on the list screen's back button to onBackClick, which hides the keyboard and
 * finishes that activity.
 */
package com.ct.client.promotion.phone;

import android.view.View;

class PhoneShopBackClickListener implements View.OnClickListener {

    final PhoneShopAllProductsActivity activity;

    PhoneShopBackClickListener(PhoneShopAllProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackClick(view);
    }
}
