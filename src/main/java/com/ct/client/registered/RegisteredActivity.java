/*
 * Base class for the registration screens. onCreate registers a CloseReceiver for the local
 * "ACTION_CLOSE_REGISTERED" broadcast, and onDestroy unregisters it. Each open subclass instance
 * therefore receives that broadcast.
 */
package com.ct.client.registered;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.ct.client.common.MyFragmentActivity;

public class RegisteredActivity extends MyFragmentActivity
{

	private BroadcastReceiver closeReceiver = new CloseReceiver(this);

	protected LocalBroadcastManager broadcastManager;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		registerCloseReceiver();
	}

	private void registerCloseReceiver()
	{
		broadcastManager = LocalBroadcastManager.getInstance(this);
		broadcastManager.registerReceiver(closeReceiver, new IntentFilter("ACTION_CLOSE_REGISTERED"));
	};

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		// broadcastManager stays null if the activity is destroyed before registration ran, so the
		// unregister call is skipped then.
		if (broadcastManager != null)
		{
			broadcastManager.unregisterReceiver(closeReceiver);
		}
	}

}
