package com.ct.client.msgcenter;

import android.content.Context;

/**
 * Owner of the message center's actions: each action runs with the navigator's context.
 */
public class ServiceNavigator {
	final Context context;

	public ServiceNavigator(Context context) {
		this.context = context;
	}

	/**
	 * One message-center target, run with its owner's context.
	 */
	interface ServiceAction {
		void run();
	}
}
