/*
 * On click, creates an ApiTester with the test screen's context and calls its queryAdvert.
 */
package com.ct.client.test;

class QueryAdvertAction implements TestActivity.ClickAction {

	QueryAdvertAction(TestActivity a) {
		this.activity = a;
	}

	final TestActivity activity;

	@Override
	public void perform() {
		// A new ApiTester is made on each click, so no tester state carries over.
		new ApiTester(activity.context).queryAdvert();
	}
}
