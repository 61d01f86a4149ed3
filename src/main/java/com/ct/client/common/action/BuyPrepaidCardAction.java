/*
 * Launch action that opens the prepaid card purchase screen with no extras.
 */
package com.ct.client.common.action;

import android.content.Context;
import android.content.Intent;

import com.ct.client.recharge.BuyPrepaidCardActivity;

/**
 * 购买充值卡
 */
final class BuyPrepaidCardAction implements Action{

	@Override
	public void launch(Context context) {
		context.startActivity(new Intent(context, BuyPrepaidCardActivity.class));
	}
}
