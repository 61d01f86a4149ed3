/*
 * Task-finished listener for ProductOfferAddActivity's offer paging. Each successful page is
 * sorted with the activity as comparator and turned into one map per item keyed by column name.
 * The maps are appended to the activity's shared offers list, then the pull-down view and the
 * shown view are updated.
 */
package com.ct.client.selfservice;

import com.ct.client.communication.response.QryBusinessFindResponse;
import com.ct.client.communication.response.model.QryBusinessFindItem;
import com.ct.client.communication.task.OnTaskFinished;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Result of ProductAddOfferInfoTask: appends the page, sorted by turn id, to the offers; 0 shows
 * the empty text, 1 the list, 2 the refresh prompt.
 */
class OfferTaskListener implements OnTaskFinished {
	final ProductOfferAddActivity activity;

	OfferTaskListener(ProductOfferAddActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSucc(Object result) {
		QryBusinessFindResponse response = (QryBusinessFindResponse) result;
		List<QryBusinessFindItem> items = response.items;
		activity.totalCount = response.getTotalCount();
		// An empty page adds nothing but still reaches the footer and view updates. If no earlier
		// offers exist, view 0 is shown.
		if (items.size() > 0) {
			Collections.sort(items, activity);
			for (QryBusinessFindItem item : items) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("IconUrl", item.getIconUrl());
				map.put("DetailUrl", item.getDetailUrl());
				map.put("Price", item.getPrice());
				map.put("ProdName", item.getProdName());
				map.put("ProdCode", item.getProdCode());
				map.put("TurnId", item.getTurnId());
				map.put("Detial", item.getDetial());
				map.put("Guide", item.getGuide());
				map.put("isBuy", item.getIsBuy());
				activity.offers.add(map);
			}
			activity.adapter.notifyDataSetChanged();
		}
		// Load-more completion and footer hiding both follow isAllLoaded, so the footer goes away
		// once everything is loaded.
		activity.pullDownView.notifyLoadMoreComplete(activity.isAllLoaded());
		activity.pullDownView.setFooterHidden(activity.isAllLoaded());
		activity.showView(activity.offers.size() > 0 ? 1 : 0);
	}

	@Override
	public void onFail(Object result) {
		// A failed page leaves the offers as they were and switches to view 2.
		activity.showShortToast("查询失败!");
		activity.showView(2);
	}
}
