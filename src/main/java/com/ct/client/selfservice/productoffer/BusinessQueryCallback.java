/*
 * Handles the reply to one page of the business search that ProductOfferAddActivity.loadData
 * starts. Each returned item is copied into a string-keyed map, and the maps are appended to the
 * activity's shared items list. The callback then refreshes the adapter, the pull-down footer and
 * the visible panel. Items are sorted by turn id within each page before they are appended, so the
 * order holds inside a page but not across pages. A failure shows a toast and switches to the
 * refresh panel.
 */
package com.ct.client.selfservice.productoffer;

import com.ct.client.common.Logger;
import com.ct.client.communication.response.QryBusinessFindResponse;
import com.ct.client.communication.response.model.QryBusinessFindItem;
import com.ct.client.communication.task.ResultCallback;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class BusinessQueryCallback implements ResultCallback {
	final ProductOfferAddActivity activity;
	
	BusinessQueryCallback(ProductOfferAddActivity activity) {
		this.activity = activity;
	}
	
	public void onSuccess(Object result) {
		QryBusinessFindResponse response = (QryBusinessFindResponse)result;
		List<QryBusinessFindItem> lstQryBusinessFindItem = response.items;
		// totalCount is overwritten by every response, and isAllLoaded compares it with the number
		// of rows held.
		activity.totalCount = response.getTotalCount();
		Logger.debug("" + lstQryBusinessFindItem);
		int size = lstQryBusinessFindItem.size();
		if (size > 0) {
			// The sort uses ProductOfferAddActivity.compare, so a page is ordered by ascending
			// getTurnId.
			Collections.sort(lstQryBusinessFindItem, new ProductOfferAddActivity());
			for (int i = 0; i < size; i++) {
				// These keys must match what ProductOfferAddAdapter reads: ProdName, Price, Detial
				// and isBuy in getView, and ProdCode and ProdName in order. Renaming a key here
				// breaks those reads.
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("IconUrl", lstQryBusinessFindItem.get(i).getIconUrl());
				map.put("DetailUrl", lstQryBusinessFindItem.get(i)
						.getDetailUrl());
				map.put("Price", lstQryBusinessFindItem.get(i).getPrice());

				map.put("ProdName", lstQryBusinessFindItem.get(i).getProdName());
				map.put("ProdCode", lstQryBusinessFindItem.get(i).getProdCode());
				map.put("TurnId", lstQryBusinessFindItem.get(i).getTurnId());
				map.put("Detial", lstQryBusinessFindItem.get(i).getDetial());
				map.put("Guide", lstQryBusinessFindItem.get(i).getGuide());
				map.put("isBuy", lstQryBusinessFindItem.get(i).getIsBuy());
				activity.items.add(map);
			}
			activity.adapter.notifyDataSetChanged();
		}
		// Example with totalCount 25 and pages of 10: after two pages 20 < 25, so the footer
		// stays; after three pages 30 >= 25, so loading is reported complete and the footer hides.
		activity.pullDownView.notifyLoadMoreComplete(activity.isAllLoaded());
		activity.pullDownView.setFooterHidden(activity.isAllLoaded());
		// An empty page switches to the empty view only when no rows are already held.
		if (activity.items.size() > 0) {
			activity.showView(1);
		} else {
			activity.showView(0);
		}
	}

	public void onFailure(Object result) {
		activity.showShortToast("查询失败!");
		// Index 2 in showView is refreshLayout, so a failure hides the list even when rows are
		// already held.
		activity.showView(2);
	}
}
