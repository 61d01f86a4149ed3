/*
 * Click listener whose onClick does nothing, so an attached view takes clicks without any effect;
 * the stored activity is never read here.
 */
package com.ct.client.phoneshop;

import android.view.View;

/**
 * 空监听
 */
class EmptyClickListener implements View.OnClickListener {

    final PhoneShopMobileInfoActivity activity;

    EmptyClickListener(final PhoneShopMobileInfoActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {

    }
}
