package com.ct.client.test;

import com.ct.client.common.action.ActionRegistry;

class ShowQAction implements TestActivity.ClickAction{

	final TestActivity activity;
	
	ShowQAction(TestActivity activity) {this.activity = activity;}
	
	@Override
	public void perform() {
		// Like the other Show actions, this launches through ActionRegistry with context.
		ActionRegistry.broadbandZone.launch(activity.context);
	}

}
