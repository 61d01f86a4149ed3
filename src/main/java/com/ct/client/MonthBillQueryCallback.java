/*
 * Handles a month bill query for the home screen, writing the summed charge into both the fee tile
 * and its text view on success.
 */
package com.ct.client;

import com.ct.client.communication.response.QueryBillInfoUserResponse;
import com.ct.client.communication.task.ResultCallback;

class MonthBillQueryCallback implements ResultCallback {

	/**
	 * month bill query callback
	 * 
	 * @param activity
	 */
	MonthBillQueryCallback(HomeIconActivity activity) {
		this.homeActivity = activity;
	}

	final HomeIconActivity homeActivity;

	@Override
	public void onSuccess(Object data) {
		QueryBillInfoUserResponse response = (QueryBillInfoUserResponse) data;
		homeActivity.feeUsedInfo.setLabel(response.getSumCharge());
		homeActivity.monthFeeView.setText("本月话费: " + response.getSumCharge() + "元");
	}

	@Override
	public void onFailure(Object data) {
		// On failure the label is emptied and the activity's showMonthFee decides what the text
		// view shows.
		homeActivity.feeUsedInfo.setLabel("");
		homeActivity.showMonthFee();
	}

}
