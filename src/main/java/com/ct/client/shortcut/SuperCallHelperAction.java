/*
 * Delegates to SettingsItem.showUnsubscribe with the caller's context; no intent is built here.
 */
package com.ct.client.shortcut;

import android.content.Context;

import com.ct.client.supercall.SettingsItem;

final class SuperCallHelperAction implements MenuAction {
	@Override
	public void run(Context context) {
		SettingsItem.showUnsubscribe(context);
	}
}
