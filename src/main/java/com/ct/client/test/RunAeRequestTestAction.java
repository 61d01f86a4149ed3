package com.ct.client.test;

class RunAeRequestTestAction implements TestActivity.ClickAction{

	final TestActivity activity;
	
	RunAeRequestTestAction(TestActivity activity) {this.activity = activity;}
	
	@Override
	public void perform() {
		// Each click creates a new TestInterface over context and runs testAeRequest.
		new TestInterface(activity.context).testAeRequest();
	}
}
