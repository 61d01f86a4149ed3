/*
 * Opens the same prepaid card screen as BuyPrepaidCardAction, adding a PayCardType extra.
 */
package com.ct.client.common.action;

import android.content.Context;
import android.content.Intent;

import com.ct.client.recharge.BuyPrepaidCardActivity;

/**
 * 充值卡类型购买
 */
final class BuyPrepaidCardTypeAction implements Action{

	@Override
	public void launch(Context context) {
		Intent intent = new Intent(context, BuyPrepaidCardActivity.class);
		// Setting PayCardType to 1 is the only difference from BuyPrepaidCardAction.
		intent.putExtra("PayCardType", 1);
		context.startActivity(intent);
	}
}
