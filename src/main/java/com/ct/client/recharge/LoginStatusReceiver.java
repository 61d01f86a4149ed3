/*
 * Refreshes the owner fragment's phone field when a login-success broadcast arrives, filling it
 * with the logged-in number.
 */
package com.ct.client.recharge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ct.client.common.MyApplication;

class LoginStatusReceiver extends BroadcastReceiver {
    final FlowChargeFragment owner;

    LoginStatusReceiver(FlowChargeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("ACTION_LOGIN_SUCC".equals(action)) {
            // Clearing first means the field ends empty, instead of keeping the old number, when
            // loggedIn is false.
            owner.phoneEdit.setText("");
            if (MyApplication.commManager.loggedIn) {
                owner.phoneEdit.setText(MyApplication.commManager.phoneNumber);
            }
        }
    }
}
