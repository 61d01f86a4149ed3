package com.ct.client.test;

import com.ct.client.common.action.ActionRegistry;

class LaunchForumF00004Action implements TestActivity.ClickAction{

	final TestActivity activity;
	
	LaunchForumF00004Action(TestActivity activity) {this.activity = activity;}
	
	@Override
	public void perform() {
		// The launch goes through ActionRegistry with context as the context.
		ActionRegistry.forumF00004.launch(activity.context);
	}

}
