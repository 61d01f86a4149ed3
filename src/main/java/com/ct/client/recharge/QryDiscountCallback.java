package com.ct.client.recharge;

import android.content.Intent;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.response.QryDiscountResponse;
import com.ct.client.communication.task.ResultCallback;

/**
 * Spreads one discount response over all three fragments, so every fragment must exist before this
 * fires.
 */
class QryDiscountCallback implements ResultCallback {
	final ReChargeMainActivity activity;

	QryDiscountCallback(ReChargeMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object userState) {
		Logger.info("QryDiscountTask succ");
		QryDiscountResponse result = (QryDiscountResponse) userState;
		// For each fragment the fields are stored first, then discounts are applied, then the
		// amount is refreshed and the hint is shown.
		activity.cellFragment.discountInfos = result.getCallDiscounts();
		activity.cellFragment.wxts = result.getHfWxts();
		activity.cellFragment.prepaidWxts = result.getHfWxtsCard();
		activity.cellFragment
				.applyDiscounts(activity.cellFragment.discountInfos);
		activity.cellFragment.refreshFee();
		activity.cellFragment.showWxts(activity.cellFragment.wxts);

		activity.flowFragment.discountList = result.getFlowDiscounts();
		activity.flowFragment.flowWxtsText = result.getLlWxts();
		activity.flowFragment.prepaidHint = result.getLlWxtsCard();
		// The flow fragment also takes the global discountConfig as it stands when the response
		// arrives.
		activity.flowFragment.discountConfig = MyApplication.communicationManager.discountConfig;
		activity.flowFragment
				.applyDiscounts(activity.flowFragment.discountList);
		activity.flowFragment.refreshAmount();
		activity.flowFragment
				.showWxts(activity.flowFragment.flowWxtsText);

		activity.cardFragment.statusMessage = result.getGhWxts();
		activity.cardFragment.showWxts(activity.cardFragment.statusMessage);

		// ACTION_SET_DISCOUNT is broadcast only when hasDiscountEnabled() is true.
		if (ReChargeMainActivity.hasDiscountEnabled()) {
			Intent updateIntent = new Intent("ACTION_SET_DISCOUNT");
			activity.context.sendBroadcast(updateIntent);
		}
	}

	@Override
	public void onFailure(Object userState) {
		// A failure only logs, so the fragments keep whatever values they held before.
		Logger.info("QryDiscountTask fail");
	}
}
