/*
 * Applies a product list query result to PhoneStoreActivity. It stores the total count, builds
 * product maps only when that count is above zero, then updates the list footer and the adapter.
 */
package com.ct.client;

import com.ct.client.communication.response.QrySalesProductListResponse;
import com.ct.client.communication.task.ResultCallback;

class PhoneStoreProductListListener implements ResultCallback {

	final PhoneStoreActivity activity;

	PhoneStoreProductListListener(PhoneStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		QrySalesProductListResponse productListResponse = (QrySalesProductListResponse) result;
		activity.totalCount = productListResponse.getTotalCount();
		if (activity.totalCount > 0) {
			activity.buildProductMaps(productListResponse.getDataList());
		}
		// Both list calls take the activity's hasMore() result here; on failure they are given
		// true instead.
		activity.listView.notifyLoadMoreComplete(activity.hasMore());
		activity.listView.setFooterHidden(activity.hasMore());
		activity.listAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(Object result) {
		activity.showShortToast("网络繁忙，请稍后再试");
		activity.listView.notifyLoadMoreComplete(true);
		activity.listView.setFooterHidden(true);
	}
}
