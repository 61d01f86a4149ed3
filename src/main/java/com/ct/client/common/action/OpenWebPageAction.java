/*
 * Delegates to HelpLauncher.openHelp to open the help page.
 */
package com.ct.client.common.action;

import android.content.Context;

import com.ct.client.common.webview.HelpLauncher;

/**
 * 打开web页面
 * 
 */
final class OpenWebPageAction implements Action {

	@Override
	public void launch(Context context) {
		HelpLauncher.openHelp(context);
	}
}
