/*
 * Opens JfyHisBillAreaChartActivity through an explicit intent. The start call goes through the
 * test screen's context field.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.selfservice2.JfyHisBillAreaChartActivity;

class OpenBillAreaChartAction implements TestActivity.ClickAction {

	OpenBillAreaChartAction(TestActivity a) {
		this.activity = a;
	}

	final TestActivity activity;

	@Override
	public void perform() {
		// The explicit class makes the intent resolve to this one screen only.
		Intent intent = new Intent(activity.context,
				JfyHisBillAreaChartActivity.class);
		// The start goes through activity.context, unlike the Alt variant, which calls
		// startActivity on the activity itself.
		activity.context.startActivity(intent);
	}
}
