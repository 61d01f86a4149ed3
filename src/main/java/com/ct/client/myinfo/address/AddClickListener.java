/*
 * Click handler for the add button that opens the editor for a new address, with no address and
 * request code 10.
 */
package com.ct.client.myinfo.address;

import android.view.View;

class AddClickListener implements View.OnClickListener {
    private final AddressListFragment fragment;

    AddClickListener(AddressListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openEditor(null, 10);
    }
}
