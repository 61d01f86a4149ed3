/*
 * Hides the view's scrollView while the final list row is visible and shows it while rows remain
 * below.
 */
package com.ct.client.phonenum;

import android.view.View;
import android.widget.AbsListView;

class PhoneNumScrollListener implements AbsListView.OnScrollListener{

	final PullUpPhoneNumView view;

	PhoneNumScrollListener(PullUpPhoneNumView view) {
		this.view = view;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Example: 20 + 5 == 25 rows hides it, while 25 rows out of 30 shows it. An empty list (0
		// + 0 == 0) counts as at the end.
		if (firstVisibleItem + visibleItemCount == totalItemCount) {
			this.view.scrollView.setVisibility(View.INVISIBLE);
		}else{
			this.view.scrollView.setVisibility(View.VISIBLE);
		}
	}

}
