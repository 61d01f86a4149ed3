/*
 * Sends every load-more gesture on the number list to the view's single request method.
 */
package com.ct.client.phonenum;

import com.ct.client.widget.PullDownView;

class PhoneNumPullDownListener implements PullDownView.PullDownListener{

	final PullUpPhoneNumView view;

	PhoneNumPullDownListener(PullUpPhoneNumView view) {
		this.view = view;
	}

	/**
	 * Pull-to-refresh has no action here.
	 */
	@Override
	public void onRefresh() {
		
	}

	@Override
	public void onLoadMore() {
		
		view.requestNumbers();
	}

}
