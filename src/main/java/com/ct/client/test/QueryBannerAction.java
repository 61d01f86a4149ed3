package com.ct.client.test;

class QueryBannerAction implements TestActivity.ItemAction {

	QueryBannerAction(TestActivity a) {
		this.activity = a;
	}

	final TestActivity activity;

	@Override
	public void run() {
		// A fresh ApiTester per tap; nothing is kept between runs.
		new ApiTester(activity.context).queryBanner();
	}
}
