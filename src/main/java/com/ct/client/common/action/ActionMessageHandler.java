/*
 * Receives the tab-switch messages that ActionRegistry.sendToMain posts, and opens the main-screen
 * tab each message names.
 */
package com.ct.client.common.action;

import android.os.Handler;
import android.os.Message;

import com.ct.client.common.MyApplication;

/**
 * 封装发送跳转指令消息处理
 */
final class ActionMessageHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// 打开tab
		MyApplication.openMainTab(msg.what, msg.obj != null ? msg.obj.toString() : null);
	}
}
