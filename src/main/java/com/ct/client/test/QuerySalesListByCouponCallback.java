/*
 * Reports the outcome of a sales-list-by-coupon query as a toast on the owning TestInterface's
 * context.
 */
package com.ct.client.test;

import com.ct.client.communication.response.QuerySalesListByCouponResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

class QuerySalesListByCouponCallback implements ResultCallback {

	final TestInterface testInterface;
	
	QuerySalesListByCouponCallback(TestInterface testInterface) {this.testInterface = testInterface;}
	
	@Override
	public void onSuccess(Object response) {
		// A success payload other than QuerySalesListByCouponResponse throws ClassCastException
		// here.
		final QuerySalesListByCouponResponse resp = (QuerySalesListByCouponResponse) response;

		ToastUtil.showToast(testInterface.context, resp.getResultDesc());
	}

	@Override
	public void onFailure(Object response) {
		// The failure payload reaches ToastUtil without a cast.
		ToastUtil.showToast(testInterface.context, response);
	}
}
