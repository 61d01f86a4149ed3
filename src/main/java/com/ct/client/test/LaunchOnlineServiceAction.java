/*
 * Click action that launches ActionRegistry's onlineServiceAction entry from the test activity's
 * context and keeps no state besides that activity.
 */
package com.ct.client.test;

import com.ct.client.common.action.ActionRegistry;

class LaunchOnlineServiceAction implements TestActivity.ClickAction{

	final TestActivity activity;
	
	LaunchOnlineServiceAction(TestActivity activity) {this.activity = activity;}
	
	@Override
	public void perform() {
		// Relies on ActionRegistry.onlineServiceAction; context is the launch context.
		ActionRegistry.onlineServiceAction.launch(activity.context);
	}

}
