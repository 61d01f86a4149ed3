package com.ct.client.test;

import com.ct.client.common.action.ActionRegistry;

class LaunchFourGNumberAction implements TestActivity.ClickAction{

	final TestActivity activity;
	
	LaunchFourGNumberAction(TestActivity activity) {this.activity = activity;}
	
	@Override
	public void perform() {
		// Launched with context as the context rather than the TestActivity.
		ActionRegistry.fourGNumber.launch(activity.context);
	}

}
