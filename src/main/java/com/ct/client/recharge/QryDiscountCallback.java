/*
 * Takes the discount query result and spreads it over the recharge screen's call, flow and group
 * fragments. For the call and flow fragments it first stores the discounts and tip texts in their
 * fields, then applies the discounts, resets the amount shown and draws the tip, so each step
 * reads values that are already set. On failure it only logs, and every fragment keeps whatever it
 * held before.
 */
package com.ct.client.recharge;

import android.content.Intent;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.response.QryDiscountResponse;
import com.ct.client.communication.task.ResultCallback;

class QryDiscountCallback implements ResultCallback {
	final RechargeMainFragment activity;

	QryDiscountCallback(RechargeMainFragment activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object userState) {
		Logger.info("QryDiscountTask succ");
		// On success userState must be a QryDiscountResponse; any other type throws
		// ClassCastException here, before any fragment is touched.
		QryDiscountResponse result = (QryDiscountResponse) userState;
		activity.callFragment.discountInfos = result.getCallDiscounts();
		activity.callFragment.wxtsTip = result.getHfWxts();
		activity.callFragment.prepaidTip = result.getHfWxtsCard();
		activity.callFragment
				.applyDiscounts(activity.callFragment.discountInfos);
		activity.callFragment.resetFeeToDefault();
		activity.callFragment.updateWxtsTip(activity.callFragment.wxtsTip);

		activity.flowFragment.discountList = result.getFlowDiscounts();
		activity.flowFragment.wxtsTip = result.getLlWxts();
		activity.flowFragment.cardWxts = result.getLlWxtsCard();
		// The flow fragment also takes the global llbConfig as it stands when the response
		// arrives.
		activity.flowFragment.llbConfig = MyApplication.communicationManager.llbConfig;
		activity.flowFragment
				.applyDiscounts(activity.flowFragment.discountList);
		activity.flowFragment.resetTotal();
		activity.flowFragment
				.showTips(activity.flowFragment.wxtsTip);

		// The group fragment only gets a tip text, stored in its phoneNumber field and shown at
		// once.
		activity.groupFragment.phoneNumber = result.getGhWxts();
		activity.groupFragment.showTips(activity.groupFragment.phoneNumber);

		// ACTION_SET_DISCOUNT is broadcast only when hasAnyDiscount() is true.
		if (RechargeMainFragment.hasAnyDiscount()) {
			Intent updateIntent = new Intent("ACTION_SET_DISCOUNT");
			activity.getActivity().sendBroadcast(updateIntent);
		}
	}

	@Override
	public void onFailure(Object userState) {
		Logger.info("QryDiscountTask fail");
	}
}
