/*
 * Restarts the sales phone search when the tab slide animation ends, so a tab change reloads the
 * list with the new sortKey.
 */
package com.ct.client.promotion.phone;

import android.view.animation.Animation;

import com.ct.client.promotion.comm.AnimationListenerAdapter;

class SalesPhoneAnimationEndListener extends AnimationListenerAdapter {

    private final SalesPhoneFragment outer;

    SalesPhoneAnimationEndListener(SalesPhoneFragment fragment) {
        super();
        outer = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        outer.restartSearch();
    }

}
