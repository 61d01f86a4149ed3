package com.ct.client.test;

class UploadImageAction implements TestActivity.ItemAction {

	UploadImageAction(TestActivity a) {
		this.activity = a;
	}

	final TestActivity activity;

	@Override
	public void run() {
		new ApiTester(activity.context).uploadImage();
	}
}
