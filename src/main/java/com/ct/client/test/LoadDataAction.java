package com.ct.client.test;

class LoadDataAction implements TestActivity.ItemAction {

	LoadDataAction(TestActivity a) {
		this.activity = a;
	}

	final TestActivity activity;

	@Override
	public void run() {
		// Delegates straight to TestActivity.loadData; any threading is decided there.
		activity.loadData();
	}
}
