/*
 * Forwards clicks on the OK button to the fragment's submit, which validates and saves.
 */
package com.ct.client.myinfo.address;

import android.view.View;

class OkClickListener implements View.OnClickListener {
    final AddressEditFragment owner;

    OkClickListener(AddressEditFragment addressEditFragment) {
        owner = addressEditFragment;
    }

    @Override
    public void onClick(View v) {
        owner.submit();
    }
}
