/*
 * Starts the MsgService service in package com.ct.client with the action
 * "com.ct.client.push.start". The intent names both an explicit component and an action.
 */
package com.ct.client.test;

import android.content.ComponentName;
import android.content.Intent;

class StartMsgServiceAction implements TestActivity.ClickAction {

	StartMsgServiceAction(TestActivity a) {
		this.activity = a;
	}

	final TestActivity activity;

	@Override
	public void perform() {
		// The class name is given as a string, so a renamed service is not caught when this
		// compiles.
		ComponentName cn = new ComponentName("com.ct.client",
				"com.ct.client.push.MsgService");
		Intent intent = new Intent();
		intent.setComponent(cn);
		// The action is set alongside the component, so the service can tell which command started
		// it.
		intent.setAction("com.ct.client.push.start");
		activity.startService(intent);
	}
}
