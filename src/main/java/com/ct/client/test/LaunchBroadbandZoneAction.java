package com.ct.client.test;

import com.ct.client.common.action.ActionRegistry;

class LaunchBroadbandZoneAction implements TestActivity.ClickAction{

	final TestActivity activity;
	
	LaunchBroadbandZoneAction(TestActivity activity) {this.activity = activity;}
	
	@Override
	public void perform() {
		// Like the other Launch actions, this launches through ActionRegistry with context.
		ActionRegistry.broadbandZone.launch(activity.context);
	}

}
