package com.ct.client.test;

import com.ct.client.common.action.ActionRegistry;

class ShowAbAction implements TestActivity.ClickAction{

	final TestActivity activity;
	
	ShowAbAction(TestActivity activity) {this.activity = activity;}
	
	@Override
	public void perform() {
		// The launch goes through ActionRegistry with context as the context.
		ActionRegistry.forumF00004.launch(activity.context);
	}

}
