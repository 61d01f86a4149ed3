/*
 * Returns to the main screen and opens tab 0.
 */
package com.ct.client.common.action;

import android.content.Context;

/**
 * 回到主界面，打开标签0
 */
final class SignInPageAction implements Action{

	@Override
	public void launch(Context context) {
		ActionRegistry.sendToMain(context, 0, null);
	}
}
