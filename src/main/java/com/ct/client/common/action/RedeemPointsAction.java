/*
 * Launch action that opens the points redemption screen with no extras.
 */
package com.ct.client.common.action;

import android.content.Context;
import android.content.Intent;

import com.ct.client.myinfo.points.ctpoints.RedeemMainActivity;

/**
 * 积分兑换
 */
final class RedeemPointsAction implements Action{

	@Override
	public void launch(Context context) {
		context.startActivity(new Intent(context, RedeemMainActivity.class));
	}
}
