/*
 * On click, creates an ApiTester with the test screen's context and calls uploadImage.
 */
package com.ct.client.test;

class UploadImageAction implements TestActivity.ClickAction {

	UploadImageAction(TestActivity a) {
		this.activity = a;
	}

	final TestActivity activity;

	@Override
	public void perform() {
		// The upload logic lives entirely in ApiTester.
		new ApiTester(activity.context).uploadImage();
	}
}
