/*
 * Turns a business query response into list rows for ProductOfferAddActivity. On success it stores
 * the total count, sorts the returned items, copies each one into a map, appends the maps to the
 * activity's offer list, and then updates the pull-down view's footer and switches pages. On
 * failure it shows a toast and switches to page 2.
 */
package com.ct.client.productoffer;

import com.ct.client.common.Logger;
import com.ct.client.communication.response.QryBusinessFindResponse;
import com.ct.client.communication.response.model.QryBusinessFindItem;
import com.ct.client.communication.task.ResultCallback;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * callback for business query
 */
class BusinessQueryCallback implements ResultCallback
{
	final ProductOfferAddActivity activity;
	
	BusinessQueryCallback(ProductOfferAddActivity activity)
	{
		this.activity = activity;
	}
	@SuppressWarnings(value = { "unchecked", "rawtypes" })
	@Override
	public void onSuccess(Object resultObj)
	{
		QryBusinessFindResponse response = (QryBusinessFindResponse) resultObj;
		List<QryBusinessFindItem> items = response.items;
		activity.totalCount = response.getTotalCount();
		Map<String, Object> map;
		Logger.debug(items + "");
		int size = items.size();
		if (size > 0)
		{
			// The sort uses a ProductOfferAddActivity instance as the comparator. It orders only
			// the items in this response, not rows appended from earlier responses.
			Collections.sort(items, new ProductOfferAddActivity());
			for (int j = 0; j < size; j++)
			{
				// Each item gets a fresh map. These keys, including the spelling Detial, match the
				// keys ProductOfferAdapter2 reads when it draws a row.
				map = new HashMap<String, Object>();
				map.put("IconUrl", items.get(j).getIconUrl());
				map.put("DetailUrl", items.get(j).getDetailUrl());
				map.put("Price", items.get(j).getPrice());
				map.put("ProdName", items.get(j).getProdName());
				map.put("ProdCode", items.get(j).getProdCode());
				map.put("TurnId", items.get(j).getTurnId());
				map.put("Detial", items.get(j).getDetial());
				map.put("Guide", items.get(j).getGuide());
				map.put("isBuy", items.get(j).getIsBuy());

				activity.offerList.add(map);
			}
			activity.adapter.notifyDataSetChanged();
		}
		activity.pullDownView.notifyLoadMoreComplete(activity.hasMoreData());
		activity.pullDownView.setFooterHidden(activity.hasMoreData());

		// An empty response shows state 0 only when no earlier pages were loaded.
		if (activity.offerList.size() > 0)
		{
			activity.showPage(1);
		}
		else
		{
			activity.showPage(0);
		}
	}

	@Override
	public void onFailure(Object resultObj)
	{
		activity.showShortToast("查询失败!");
		activity.showPage(2);
	}
}
