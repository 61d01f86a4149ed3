/*
 * Starts MsgService with the action com.ct.client.push.start for every broadcast it receives,
 * whatever the incoming intent's action.
 */
package com.ct.client.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context ctx, Intent intent) {
		Intent serviceIntent = new Intent(ctx, MsgService.class);
		serviceIntent.setAction("com.ct.client.push.start");
		ctx.startService(serviceIntent);
	}
}
