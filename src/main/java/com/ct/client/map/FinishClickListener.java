/*
 * Click listener that closes its AroundPositionActivity by calling finish on any click.
 */
package com.ct.client.map;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final AroundPositionActivity activity;

	FinishClickListener(AroundPositionActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
