package com.ct.client.test;

import com.ct.client.common.action.ActionRegistry;

class LaunchRechargeMainAction implements TestActivity.ClickAction{

	final TestActivity activity;
	
	LaunchRechargeMainAction(TestActivity activity) {this.activity = activity;}
	
	@Override
	public void perform() {
		// Uses the rechargeMain entry, separate from forumF00001, with context as the context.
		ActionRegistry.rechargeMain.launch(activity.context);
	}

}
