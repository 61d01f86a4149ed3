/*
 * Opens the same bill chart screen as OpenBillAreaChartAction. The one difference is that the
 * activity starts it directly rather than through its context field.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.selfservice2.JfyHisBillAreaChartActivity;

class OpenBillAreaChartAltAction implements TestActivity.ClickAction {

	OpenBillAreaChartAltAction(TestActivity a) {
		this.activity = a;
	}

	final TestActivity activity;

	@Override
	public void perform() {
		Intent intent = new Intent(activity.context,
				JfyHisBillAreaChartActivity.class);
		// Started from the TestActivity instance, not from activity.context.
		activity.startActivity(intent);
	}
}
