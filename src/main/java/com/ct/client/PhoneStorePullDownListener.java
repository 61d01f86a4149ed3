/*
 * On pull-to-refresh, reloads products using the trimmed text of the search field as the city
 * name; load-more requests do nothing.
 */
package com.ct.client;

import com.ct.client.widget.PullDownView;

class PhoneStorePullDownListener implements PullDownView.PullDownListener {

	final PhoneStoreActivity activity;

	PhoneStorePullDownListener(PhoneStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		String cityName = activity.searchInput.getText().toString().trim();
		activity.loadProducts(cityName);
	}

	@Override
	public void onLoadMore() {
	}
}
