package com.ct.client.test;

import com.ct.client.common.action.ActionRegistry;

class LaunchForumF00001Action implements TestActivity.ClickAction{

	final TestActivity activity;
	
	LaunchForumF00001Action(TestActivity activity) {this.activity = activity;}
	
	@Override
	public void perform() {
		// Launches the forumF00001 registry entry with context as the context.
		ActionRegistry.forumF00001.launch(activity.context);
	}

}
