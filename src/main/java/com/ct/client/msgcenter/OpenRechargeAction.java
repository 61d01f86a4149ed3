package com.ct.client.msgcenter;

import com.ct.client.recharge.ReChargeMainActivity;

/**
 * Runs the recharge screen's startHome entry, unlike OpenRechargeAltAction, which calls
 * startPageOne on the same activity.
 */
class OpenRechargeAction implements ServiceNavigator.ServiceAction {
    final ServiceNavigator owner;

    OpenRechargeAction(ServiceNavigator owner) {
        this.owner = owner;
    }

    public void run() {
        ReChargeMainActivity.startHome(owner.context);
    }
}
