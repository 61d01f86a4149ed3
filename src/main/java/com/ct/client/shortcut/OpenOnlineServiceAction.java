/*
 * Opens OnlineServiceActivity through an explicit intent with no extras or flags.
 */
package com.ct.client.shortcut;

import android.content.Context;
import android.content.Intent;

import com.ct.client.webview.OnlineServiceActivity;

/**
 *  在线客服
 */
final class OpenOnlineServiceAction implements ShortcutAction {
	@Override
	public void open(Context context) {
		Intent intent = new Intent(context, OnlineServiceActivity.class);
		context.startActivity(intent);
	}
}
