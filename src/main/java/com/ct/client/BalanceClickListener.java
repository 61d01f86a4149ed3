/*
 * Refreshes the home balance tile on click, showing a balance cached by the shared communication
 * manager at once or else starting the activity's fee request.
 */
package com.ct.client;

import android.view.View;

import com.ct.client.common.MyApplication;
import com.ct.client.common.TrackingHelper;

class BalanceClickListener implements View.OnClickListener {
	BalanceClickListener(HomeIconActivity activity) {
		this.homeActivity = activity;
	}

	final HomeIconActivity homeActivity;

	@Override
	public void onClick(View v) {
		// Loading starts in both branches; the cached branch fills the tile label and the balance
		// text with the same value.
		homeActivity.feeLeftInfo.startLoading();
		if (MyApplication.communicationManager.hasBalanceCache()) {
			homeActivity.feeLeftInfo.setLabel(MyApplication.communicationManager.balance);
			homeActivity.balanceView.setText("当前余额 : " + MyApplication.communicationManager.balance + "元");
		} else {
			homeActivity.requestFeeInfo();
		}
		TrackingHelper.trackHomeBtnClick("当前余额");
	}

}
