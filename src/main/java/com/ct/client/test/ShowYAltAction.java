package com.ct.client.test;

import com.ct.client.common.action.ActionRegistry;

class ShowYAltAction implements TestActivity.ClickAction{

	final TestActivity activity;
	
	ShowYAltAction(TestActivity activity) {this.activity = activity;}
	
	@Override
	public void perform() {
		// Uses the showYAlt entry, separate from showY, with context as the context.
		ActionRegistry.rechargeMain.launch(activity.context);
	}

}
