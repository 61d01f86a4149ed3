/*
 * Returns to the main screen and asks it to open tab 4 with the forum argument F00002.
 */
package com.ct.client.common.action;

import android.content.Context;

/**
 * 论坛F00002
 */
final class ForumF00002Action implements Action{

	@Override
	public void launch(Context context) {
		ActionRegistry.sendToMain(context, 4, "F00002");// 跳转到指定的论坛
	}
}
