package com.ct.client.myinfo.myorder;

import android.view.View;
import android.widget.AdapterView;

/**
 * Listener for row taps on the address list of MyAddressActivity. Its onItemClick does nothing, so
 * the selection changes elsewhere.
 */
class MyAddressItemClickListener implements AdapterView.OnItemClickListener {

    final MyAddressActivity activity;

    MyAddressItemClickListener(MyAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

}
