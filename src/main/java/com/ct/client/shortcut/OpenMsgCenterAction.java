/*
 * Opens MsgCenterActivity with a plain explicit intent and no extras.
 */
package com.ct.client.shortcut;

import android.content.Context;
import android.content.Intent;

import com.ct.client.msgcenter.MsgCenterActivity;

/**
 *  消息中心
 */
final class OpenMsgCenterAction implements ShortcutAction {
	@Override
	public void open(Context context) {
		context.startActivity(new Intent(context, MsgCenterActivity.class));
	}
}
