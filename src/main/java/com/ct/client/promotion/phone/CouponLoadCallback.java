package com.ct.client.promotion.phone;

import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.QueryCouponListResponse;

class CouponLoadCallback implements ResultCallback {
	final ProductDetailFragment outer;

	CouponLoadCallback(ProductDetailFragment outer) {
		this.outer = outer;
	}

	@Override
	public void onSuccess(Object result) {
		QueryCouponListResponse response = (QueryCouponListResponse) result;
		outer.couponList = response.dataLists;
		outer.showCouponList();
	}

	@Override
	public void onFailure(Object result) {
		// Failure is ignored. showCouponList is not called, so no coupon options are built.
		return;
	}
}
