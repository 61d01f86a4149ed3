package com.ct.client.myinfo.myorder;

import android.view.View;

/**
 * Passes the adapter's current selected position to chooseAddress when the bound view is clicked.
 */
class MyAddressClickListener implements View.OnClickListener {

    final MyAddressActivity activity;

    MyAddressClickListener(MyAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.chooseAddress(activity.adapter.getSelectedPosition());
    }
}
