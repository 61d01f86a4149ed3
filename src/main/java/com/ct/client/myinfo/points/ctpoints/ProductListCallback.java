/*
 * Handles one page of the product list for PointsExchangeListFragment. It stores the total count
 * and appends the returned items only when that count is positive. It then sets the pull-down
 * view's load-more and footer state from hasMore and refreshes the list adapter.
 */
package com.ct.client.myinfo.points.ctpoints;

import com.ct.client.common.Logger;
import com.ct.client.communication.response.IgProdList2ListResponse;
import com.ct.client.communication.task.ResultCallback;

class ProductListCallback implements ResultCallback {
	final PointsExchangeListFragment adapter;

	ProductListCallback(PointsExchangeListFragment adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onSuccess(Object obj) {
		IgProdList2ListResponse response = (IgProdList2ListResponse) obj;
		adapter.page = response.getTotalCount();
		Logger.d("---->", response.dataLists.size() + "");
		if (adapter.page > 0) {
			adapter.appendData(response.dataLists);
		}
		adapter.pullDownView.notifyLoadMoreComplete(adapter.hasMore(adapter.points, adapter.page));
		adapter.pullDownView.setFooterHidden(adapter.hasMore(adapter.points, adapter.page));
		adapter.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(Object obj) {
		// On failure load-more is completed with true and the footer is hidden, with no change to
		// the data.
		adapter.pullDownView.notifyLoadMoreComplete(true);
		adapter.pullDownView.setFooterHidden(true);
	}
}
