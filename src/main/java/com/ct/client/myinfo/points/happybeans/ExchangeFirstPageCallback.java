/*
 * Stores the exchange list from a successful response in the activity's exchangeList field and
 * builds the package adapter for page 1. On failure, shows the no-cost packages view instead.
 */
package com.ct.client.myinfo.points.happybeans;

import com.ct.client.communication.response.HdExchangeListResponse;
import com.ct.client.communication.task.ResultCallback;

class ExchangeFirstPageCallback implements ResultCallback {

	final HappyBeansBankActivity activity;

	ExchangeFirstPageCallback(HappyBeansBankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object data) {
		HdExchangeListResponse response = (HdExchangeListResponse) data;
		// The second-page callback writes this same field, so it holds the list from whichever
		// response arrived last.
		activity.exchangeList = response.dataLists;
		activity.setupPackageAdapter(activity.exchangeList, 1);
	}

	@Override
	public void onFailure(Object data) {
		activity.showNoCostPackages();
	}

}
