/*
 * Forwards a tap on the back-to-top icon to the phone shop fragment's onGoToTop, passing the
 * tapped view.
 */
package com.ct.client.promotion.phone;

import android.view.View;

class PhoneShopGoToTopClickListener implements View.OnClickListener {

    private final PhoneShopFragment outer;

    PhoneShopGoToTopClickListener(PhoneShopFragment fragment) {
        outer = fragment;
    }

    @Override
    public void onClick(View view) {
        outer.onGoToTop(view);
    }
}
