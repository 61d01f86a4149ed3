package com.ct.client.test;

import com.ct.client.common.action.ActionRegistry;

class ShowIAction implements TestActivity.ClickAction{

	final TestActivity activity;
	
	ShowIAction(TestActivity activity) {this.activity = activity;}
	
	@Override
	public void perform() {
		// Relies on ActionRegistry.showI; context is the launch context.
		ActionRegistry.onlineServiceAction.launch(activity.context);
	}

}
