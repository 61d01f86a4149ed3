/*
 * Click listener that runs the main activity's search, the same action the keyboard search key
 * triggers.
 */
package com.ct.client.phoneshop;

import android.view.View;

/**
 * 搜索点击
 */
class SearchClickListener implements View.OnClickListener {
    final PhoneShopMainActivity activity;

    SearchClickListener(final PhoneShopMainActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.search();
    }
}
