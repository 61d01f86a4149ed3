package com.ct.client.myinfo.myorder;

import com.zentarel.client.R;
import com.ct.client.communication.task.ResultCallback;

/**
 * After an address change succeeds on the server, this callback calls queryAddresses so the list
 * reloads. Failure only shows the network_no_connect toast.
 */
class AddressSyncCallback implements ResultCallback {

    final MyAddressActivity activity;

    AddressSyncCallback(MyAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        activity.queryAddresses();
    }

    @Override
    public void onFailure(Object object) {
        activity.showShortToast(activity.getResources().getString(R.string.network_no_connect));
    }
}
