/*
 * Fills PaymentResultFragment's ad grid from an ad-list query. On success, an item with order "0"
 * only sets the fragment's single banner link, and every other item becomes a LinkShortcutItem
 * grid entry; refreshAds then swaps them into the grid. On failure the grid falls back to the
 * recharge menu.
 */
package com.ct.client.xiaohao.purchase;

import com.ct.client.communication.response.QueryAdListResponse;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.item.LinkShortcutItem;

class AdQueryCallback implements ResultCallback {
	final PaymentResultFragment fragment;

	AdQueryCallback(PaymentResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object data) {
		QueryAdListResponse response = (QueryAdListResponse) data;

		// When the total count is zero, adList keeps its earlier contents and refreshAds still
		// runs.
		if (response.getTotalCount() > 0) {
			fragment.adList.clear();
			for (AdItem item : response.getAdItems()) {
				if (item.getOrder().equals("0")) {
					fragment.adLink.linkType = item.getLinkType();
					fragment.adLink.link = item.getLink();
				} else {
					LinkShortcutItem adItem = new LinkShortcutItem(fragment.getActivity(), "", item
							.getOrder(), item.getDetail(), item.getIconUrl(), item.getTitle(), item
							.getLinkType(), item.getLink(),-1);
					fragment.adList.add(adItem);
				}
			}

		}
		fragment.refreshAds();
	}

	@Override
	public void onFailure(Object data) {
		PaymentResultFragment.items.clear();
		PaymentResultFragment.items.addAll(fragment.rechargeHelper.chargeMenu);
		fragment.adapter.notifyDataSetChanged();
	}
}
