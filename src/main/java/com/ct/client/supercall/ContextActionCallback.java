/*
 * Menu action that passes the context given to run on to the static SettingsItem.showUnsubscribe.
 */
package com.ct.client.supercall;

import android.content.Context;

import com.ct.client.shortcut.MenuAction;

// 菜单动作回调
class ContextActionCallback implements MenuAction {
	final SettingsItem host;
	ContextActionCallback(SettingsItem host) { this.host = host; }

	@Override
	public void run(Context context) {
		SettingsItem.showUnsubscribe(context);
	}
}
