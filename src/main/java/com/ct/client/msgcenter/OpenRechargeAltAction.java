/*
 * Runs ReChargeMainActivity.startPageOne from the navigator's context. OpenRechargeAction launches
 * the same activity through startHome instead.
 */
package com.ct.client.msgcenter;

import com.ct.client.recharge.ReChargeMainActivity;

class OpenRechargeAltAction implements ServiceNavigator.ServiceAction {
    final ServiceNavigator owner;

    OpenRechargeAltAction(ServiceNavigator owner) {
        this.owner = owner;
    }

    public void run() {
        ReChargeMainActivity.startPageOne(owner.context);
    }
}
