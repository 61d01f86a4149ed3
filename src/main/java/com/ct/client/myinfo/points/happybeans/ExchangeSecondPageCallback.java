/*
 * Stores the exchange list from a successful response in the activity's exchangeList field and
 * builds the package adapter for page 2. On failure, shows the no-flow packages view instead.
 */
package com.ct.client.myinfo.points.happybeans;

import com.ct.client.communication.response.HdExchangeListResponse;
import com.ct.client.communication.task.ResultCallback;

class ExchangeSecondPageCallback implements ResultCallback {

	final HappyBeansBankActivity activity;

	ExchangeSecondPageCallback(HappyBeansBankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object data) {
		HdExchangeListResponse response = (HdExchangeListResponse) data;
		// This overwrites the field the first-page callback also writes; setupPackageAdapter
		// receives the list directly together with the page number.
		activity.exchangeList = response.dataLists;
		activity.setupPackageAdapter(activity.exchangeList, 2);
	}

	@Override
	public void onFailure(Object data) {
		activity.showNoFlowPackages();
	}

}
