package com.ct.client.test;

class HomePageUrlRequestAction implements TestActivity.ClickAction{

	final TestActivity activity;
	
	HomePageUrlRequestAction(TestActivity activity) {this.activity = activity;}
	
	@Override
	public void perform() {
		// A fresh TestInterface is built on context for every click.
		new TestInterface(activity.context).testHomePageUrlRequest();
	}
}
