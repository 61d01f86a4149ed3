package com.ct.client.test;

import com.ct.client.common.action.ActionRegistry;

class ShowYAction implements TestActivity.ClickAction{

	final TestActivity activity;
	
	ShowYAction(TestActivity activity) {this.activity = activity;}
	
	@Override
	public void perform() {
		// Launches the showY registry entry with context as the context.
		ActionRegistry.forumF00001.launch(activity.context);
	}

}
