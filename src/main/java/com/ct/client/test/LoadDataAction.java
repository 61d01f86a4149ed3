/*
 * On click, hands control back to the test screen's own loadData method.
 */
package com.ct.client.test;

class LoadDataAction implements TestActivity.ClickAction {

	LoadDataAction(TestActivity a) {
		this.activity = a;
	}

	final TestActivity activity;

	@Override
	public void perform() {
		// All of the loading logic lives in TestActivity, so this action only delegates to it.
		activity.loadData();
	}
}
