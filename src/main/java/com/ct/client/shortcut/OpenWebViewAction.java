/*
 * Delegates to HelpGuideLauncher.openHelpGuide; the userGuide alias points here.
 */
package com.ct.client.shortcut;

import android.content.Context;

import com.ct.client.webview.HelpGuideLauncher;

final class OpenWebViewAction implements ShortcutAction {
	@Override
	public void open(Context context) {
		HelpGuideLauncher.openHelpGuide(context);
	}
}
