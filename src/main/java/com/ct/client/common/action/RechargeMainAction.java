/*
 * Delegates to ReChargeMainActivity.startHome; the other two recharge actions call startPageOne
 * and startPageTwo.
 */
package com.ct.client.common.action;

import android.content.Context;

import com.ct.client.recharge.ReChargeMainActivity;

final class RechargeMainAction implements Action {
	@Override
	public void launch(Context ctx) {
		ReChargeMainActivity.startHome(ctx);
	}
}
