/*
 * Returns to the main screen and asks it to open tab 4 with the forum argument F00004.
 */
package com.ct.client.common.action;

import android.content.Context;

/**
 * 论坛F00004
 */
final class ForumF00004Action implements Action{

	@Override
	public void launch(Context context) {
		ActionRegistry.sendToMain(context, 4, "F00004");// 跳转到指定的论坛
	}
}
