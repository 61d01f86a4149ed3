package com.ct.client.test;

class QueryPhoneInfoAction implements TestActivity.ItemAction {

	QueryPhoneInfoAction(TestActivity a) {
		this.activity = a;
	}

	final TestActivity activity;

	@Override
	public void run() {
		// A fresh ApiTester per tap; nothing is kept between runs.
		new ApiTester(activity.context).queryPhoneInfo();
	}
}
