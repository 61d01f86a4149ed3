/*
 * On click, creates a fresh ApiTester with the test screen's context and calls queryBanner.
 */
package com.ct.client.test;

class QueryBannerAction implements TestActivity.ClickAction {

	QueryBannerAction(TestActivity a) {
		this.activity = a;
	}

	final TestActivity activity;

	@Override
	public void perform() {
		// Any result handling happens inside ApiTester, not in this class.
		new ApiTester(activity.context).queryBanner();
	}
}
