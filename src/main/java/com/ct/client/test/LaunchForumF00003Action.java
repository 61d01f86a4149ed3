package com.ct.client.test;

import com.ct.client.common.action.ActionRegistry;

class LaunchForumF00003Action implements TestActivity.ClickAction{

	final TestActivity activity;
	
	LaunchForumF00003Action(TestActivity activity) {this.activity = activity;}
	
	@Override
	public void perform() {
		// The registry entry receives context, not this TestActivity.
		ActionRegistry.forumF00003.launch(activity.context);
	}

}
