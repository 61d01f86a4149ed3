/*
 * Delegates to ReChargeMainActivity.startPageTwo; the other two recharge actions call startHome
 * and startPageOne.
 */
package com.ct.client.common.action;

import android.content.Context;

import com.ct.client.recharge.ReChargeMainActivity;

final class RechargeThirdAction implements Action {
	@Override
	public void launch(Context ctx) {
		ReChargeMainActivity.startPageTwo(ctx);
	}
}
