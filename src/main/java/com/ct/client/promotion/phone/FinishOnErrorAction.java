/*
 * A deferred action that finishes the host activity; SpecLoadCallback queues it through
 * runWhenAttached when the spec query fails.
 */
package com.ct.client.promotion.phone;

import android.support.v4.app.FragmentActivity;

class FinishOnErrorAction implements ProductDetailFragment.ActivityAction {
	final SpecLoadCallback outer;

	FinishOnErrorAction(SpecLoadCallback outer) {
		this.outer = outer;
	}

	@Override
	public void onActivity(FragmentActivity activity) {
		activity.finish();
	}
}
