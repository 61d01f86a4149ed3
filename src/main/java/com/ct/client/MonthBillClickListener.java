/*
 * Refreshes the home month-fee tile on click, showing a charge cached by the communication manager
 * at once or else starting the activity's package request.
 */
package com.ct.client;

import android.view.View;

import com.ct.client.common.MyApplication;
import com.ct.client.common.TrackingHelper;

class MonthBillClickListener implements View.OnClickListener {

	/**
	 * month bill click listener
	 * 
	 * @param activity
	 */
	MonthBillClickListener(HomeIconActivity activity) {
		this.homeActivity = activity;
	}

	final HomeIconActivity homeActivity;

	@Override
	public void onClick(View v) {
		// Loading starts in both branches; the cached branch fills both the tile label and the
		// month-fee text with the cached sum.
		homeActivity.feeUsedInfo.startLoading();
		if (MyApplication.communicationManager.hasMonthFeeCache()) {
			homeActivity.feeUsedInfo.setLabel(MyApplication.communicationManager.sumCharge);
			homeActivity.monthFeeView.setText("本月话费: " + MyApplication.communicationManager.sumCharge + "元");
		} else {
			homeActivity.requestPackageInfo();
		}
		TrackingHelper.trackHomeBtnClick("本月话费");
	}

}
