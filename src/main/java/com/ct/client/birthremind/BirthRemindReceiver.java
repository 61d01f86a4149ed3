/*
 * Turns a "BIRTHREMIND_START" broadcast into a birthday notification. It reads the "name" extra
 * and the int "id" extra (0 when missing), builds the notice text and passes all three to
 * BirthRemindNotifier. Any other action only logs a warning.
 */
package com.ct.client.birthremind;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ct.client.common.Logger;

public class BirthRemindReceiver extends BroadcastReceiver {
	public BirthRemindNotifier notifier;

	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();
		notifier = new BirthRemindNotifier(context);
		if (action.equals("BIRTHREMIND_START")) {
			String name = intent.getStringExtra("name");
			int id = intent.getIntExtra("id", 0);
			String notice = "亲，今天是你好友" + name + "的生日~";
			notifier.notifyBirthday(notice, id, name);
		} else {
			Logger.warn("Flowalarm", "FLOWALARM_NULL");

		}
	}

}
