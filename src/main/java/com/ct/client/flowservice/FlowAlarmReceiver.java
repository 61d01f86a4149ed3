/*
 * Receives the flow alarm broadcasts and toggles the data switch. A FLOWALARM_START action turns
 * the switch off and a FLOWALARM_STOP action turns it back on, and each posts a notification only
 * when the state actually changes. Any other action is just logged. Each call builds a fresh
 * FlowSwitch and NotificationHelper from the given context.
 */
package com.ct.client.flowservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ct.client.common.FlowSwitch;
import com.ct.client.common.Logger;

public class FlowAlarmReceiver extends BroadcastReceiver{

	public NotificationHelper toaster;
	private FlowSwitch flowSwitch;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		flowSwitch = new FlowSwitch(context);
		toaster = new NotificationHelper(context);
		if (action.equals("FLOWALARM_START")) {
			if (flowSwitch.isEnabled()) {
				flowSwitch.setEnabled(false);
				toaster.showNotification("流量开关已关闭~");
			}
			Logger.debug("Flowalarm", "FLOWALARM_START：" + intent.getStringExtra("id")   + flowSwitch.isEnabled());
		} else if (action.equals("FLOWALARM_STOP")) {
			if (!flowSwitch.isEnabled()) {
				flowSwitch.setEnabled(true);
				toaster.showNotification("流量开关已开启~");
			}
			Logger.debug("Flowalarm", "FLOWALARM_STOP：" + intent.getStringExtra("id")  + flowSwitch.isEnabled());
		} else {
			Logger.debug("Flowalarm", "FLOWALARM_NULL");
		}
	}

}
