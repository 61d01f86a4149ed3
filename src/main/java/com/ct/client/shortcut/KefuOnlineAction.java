/*
 * Opens a Kefu plugin page for class code "1013": PageRouter resolves the target page and
 * KefuServiceManager builds the launch parameters from the same code.
 */
package com.ct.client.shortcut;

import android.content.Context;

import com.ct.client.kefu.KefuServiceManager;
import com.ct.client.kefu.PageRouter;

final class KefuOnlineAction implements MenuAction {
	@Override
	public void run(Context context) {
		PageRouter router = new PageRouter(null, null);
		KefuServiceManager manager = KefuServiceManager.getInstance();
		String param = manager.buildKefuParams(context, KefuServiceManager.buildClassJson("1013", ""), false);
		manager.startPluginPage(context, router.findTargetClass("1013"), param);
	}
}
