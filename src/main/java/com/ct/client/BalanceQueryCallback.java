/*
 * Handles a balance query for the home screen, writing the total balance into both the balance
 * tile and its text view on success.
 */
package com.ct.client;

import com.ct.client.communication.response.QueryCanUseResponse;
import com.ct.client.communication.task.ResultCallback;

class BalanceQueryCallback implements ResultCallback {

	/**
	 * balance query callback
	 * 
	 * @param activity
	 */
	BalanceQueryCallback(HomeIconActivity activity) {
		this.homeActivity = activity;
	}

	final HomeIconActivity homeActivity;

	@Override
	public void onSuccess(Object data) {
		QueryCanUseResponse response = (QueryCanUseResponse) data;
		homeActivity.feeLeftInfo.setLabel(response.getTotalBalance());
		homeActivity.balanceView.setText("当前余额 : " + response.getTotalBalance() + "元");
	}

	@Override
	public void onFailure(Object data) {
		// On failure the tile label is emptied and the activity's showBalance decides what the
		// text view shows.
		homeActivity.feeLeftInfo.setLabel("");
		homeActivity.showBalance();
	}

}
