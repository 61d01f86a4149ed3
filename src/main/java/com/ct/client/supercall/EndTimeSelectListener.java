/*
 * When the end-time picker settles, stores the two picked values, each passed through
 * activity.twoDigits and then joined, as endDate and submits the call time.
 */
package com.ct.client.supercall;

import com.ct.client.selfservice.PageEventListener;

class EndTimeSelectListener implements PageEventListener {
	final VirtualNoCallTimeNewActivity activity;

	EndTimeSelectListener(VirtualNoCallTimeNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onPageSelected(int m, int n) {
		// The first picked value comes first in the string, so the order of m and n matters to
		// whatever reads endDate.
		activity.endDate = activity.twoDigits(m) + activity.twoDigits(n);
		activity.submitCallTime();
	}
}
