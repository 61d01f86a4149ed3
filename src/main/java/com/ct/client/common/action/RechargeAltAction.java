/*
 * Delegates to ReChargeMainActivity.startPageOne; the other two recharge actions call startHome
 * and startPageTwo.
 */
package com.ct.client.common.action;

import android.content.Context;

import com.ct.client.recharge.ReChargeMainActivity;

final class RechargeAltAction implements Action {
	@Override
	public void launch(Context ctx) {
		ReChargeMainActivity.startPageOne(ctx);
	}
}
