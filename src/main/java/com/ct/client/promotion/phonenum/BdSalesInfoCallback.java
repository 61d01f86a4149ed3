/*
 * Stores the queried graphic-detail info on the fragment so that showProductWebview and
 * CreateOrderCallback can read it; a failure is ignored and leaves bdSalesInfo null.
 */
package com.ct.client.promotion.phonenum;

import com.ct.client.communication.response.QryBdSalesComInfoResponse;
import com.ct.client.communication.task.ResultCallback;

class BdSalesInfoCallback implements ResultCallback {
	private final PhoneNumDetailFragment fragment;

	BdSalesInfoCallback(PhoneNumDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onSuccess(Object t) {
		QryBdSalesComInfoResponse resp = (QryBdSalesComInfoResponse) t;
		fragment.bdSalesInfo = resp.bdSalesComInfo;
	}

	@Override
	public void onFailure(Object data) {
	}
}
