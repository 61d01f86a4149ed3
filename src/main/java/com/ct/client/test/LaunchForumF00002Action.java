package com.ct.client.test;

import com.ct.client.common.action.ActionRegistry;

class LaunchForumF00002Action implements TestActivity.ClickAction{

	final TestActivity activity;
	
	LaunchForumF00002Action(TestActivity activity) {this.activity = activity;}
	
	@Override
	public void perform() {
		// Same as the other registry actions, using context as the context.
		ActionRegistry.forumF00002.launch(activity.context);
	}

}
