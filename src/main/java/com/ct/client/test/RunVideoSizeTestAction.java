package com.ct.client.test;

class RunVideoSizeTestAction implements TestActivity.ClickAction{

	final TestActivity activity;
	
	RunVideoSizeTestAction(TestActivity activity) {this.activity = activity;}
	
	@Override
	public void perform() {
		// A fresh TestInterface is built on activity4 for every click.
		new TestInterface(activity.activity4).testVideoSize();
	}
}
