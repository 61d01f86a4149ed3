/*
 * Stores a discount query's results in static fields of the recharge fragments, so fragments
 * created later can read them. When RechargeMainFragment reports any discount, ACTION_SET_DISCOUNT
 * is broadcast. A failure only logs.
 */
package com.ct.client;

import android.content.Intent;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.response.QryDiscountResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.recharge.FixedLineChargeFragment;
import com.ct.client.recharge.FlowChargeFragment;
import com.ct.client.recharge.PhoneRechargeFragment;
import com.ct.client.recharge.RechargeMainFragment;

class QryDiscountCallback implements ResultCallback {

	QryDiscountCallback(MainActivity activity) {
		this.mainActivity = activity;
	}

	final MainActivity mainActivity;

	@Override
	public void onSuccess(Object data) {
		Logger.log("QryDiscountTask succ");
		QryDiscountResponse response = (QryDiscountResponse) data;
		PhoneRechargeFragment.discountInfos = response.getCallDiscounts();
		FlowChargeFragment.discountList = response.getFlowDiscounts();
		PhoneRechargeFragment.wxts = response.getHfWxts();
		PhoneRechargeFragment.prepaidWxts = response.getHfWxtsCard();
		FlowChargeFragment.wxtsTip = response.getLlWxts();
		FlowChargeFragment.cardWxts = response.getLlWxtsCard();
		// llbConfig is taken from the communication manager, not from this response.
		FlowChargeFragment.llbConfig = MyApplication.communicationManager.llbConfig;
		FixedLineChargeFragment.phoneNumber = response.getGhWxts();
		// The broadcast is sent only after every field above is written, so receivers see the full
		// set.
		if (RechargeMainFragment.hasAnyDiscount()) {
			Intent intent = new Intent("ACTION_SET_DISCOUNT");
			mainActivity.context.sendBroadcast(intent);
		}
	}

	@Override
	public void onFailure(Object data) {
		Logger.log("QryDiscountTask fail");
	}

}
