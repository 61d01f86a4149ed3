/*
 * Launch action that opens the message center screen with no extras.
 */
package com.ct.client.common.action;

import android.content.Context;
import android.content.Intent;

import com.ct.client.myinfo.msgcenter.MsgCenterActivity;

/**
 * 消息中心
 */
final class MsgCenterAction implements Action{

	@Override
	public void launch(Context context) {
		context.startActivity(new Intent(context, MsgCenterActivity.class));
	}
}
