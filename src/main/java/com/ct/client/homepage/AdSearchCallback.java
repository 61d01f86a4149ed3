/*
 * Handles the ad search result for the home fragment: the search box is cleared on either outcome,
 * and on success the shared ad list is replaced by the response's items.
 */
package com.ct.client.homepage;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.HgoSearchResponse;
import com.ct.client.communication.response.model.AdItem;

class AdSearchCallback implements ResultCallback {
	final HomeFragment fragment;

	AdSearchCallback(HomeFragment homefragment) {
		fragment = homefragment;
	}

	@Override
	public void onFailure(Object obj) {
		fragment.searchText.setText("");
	}

	@Override
	public void onSuccess(Object obj) {
		fragment.searchText.setText("");
		HgoSearchResponse hgosearchresponse = (HgoSearchResponse) obj;
		MyApplication.commManager.adItems.clear();
		MyApplication.commManager.adItems.addAll(hgosearchresponse.adItemList);
		// The box ends up with the title of an item whose order is "1"; with several such items
		// the last wins, with none it stays empty.
		for (AdItem adItem : MyApplication.commManager.adItems) {
			if (adItem.getOrder().equals("1")) {
				fragment.searchText.setText(adItem.getTitle());
			}
		}
	}
}
