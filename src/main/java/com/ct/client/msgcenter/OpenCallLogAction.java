/*
 * Sends the user to the call log when a stored preference exists for the current phone number, and
 * otherwise to the virtual number purchase screen.
 */
package com.ct.client.msgcenter;

import android.content.Intent;

import com.ct.client.common.MyApplication;
import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.util.StringUtils;
import com.ct.client.supercall.BuyVirtualNumberActivity;
import com.ct.client.supercall.CallLogActivity;
import com.ct.client.supercall.VirtualNoState;

class OpenCallLogAction implements ServiceNavigator.ServiceAction {
    final ServiceNavigator owner;

    OpenCallLogAction(ServiceNavigator owner) {
        this.owner = owner;
    }

    public void run() {
        // The session (MyApplication.communicationManager) must already be set, since its phoneNumber is the lookup key.
        if (!StringUtils.isEmpty(PreferenceUtil.getStringPref(owner.context,
                MyApplication.communicationManager.phoneNumber))) {
            Intent intent = new Intent(owner.context, CallLogActivity.class);
            owner.context.startActivity(intent);
        } else {
            Intent intent = new Intent(owner.context,
                    BuyVirtualNumberActivity.class);
            // The purchase screen gets the product id under the key "id", read from the static
            // VirtualNoState.salesProdId at the moment run is called.
            intent.putExtra("id", VirtualNoState.salesProdId);
            owner.context.startActivity(intent);
        }

    }
}
