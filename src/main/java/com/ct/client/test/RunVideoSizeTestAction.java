package com.ct.client.test;

class RunVideoSizeTestAction implements TestActivity.ClickAction{

	final TestActivity activity;
	
	RunVideoSizeTestAction(TestActivity activity) {this.activity = activity;}
	
	@Override
	public void perform() {
		// A fresh TestInterface is built on context for every click.
		new TestInterface(activity.context).testHomePageUrlRequest();
	}
}
