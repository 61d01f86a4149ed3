/*
 * Opens a Kefu plugin activity named by a fully qualified class string, with parameters
 * KefuServiceManager builds from class code "1002" and an empty value.
 */
package com.ct.client.shortcut;

import android.content.Context;

import com.ct.client.kefu.KefuServiceManager;

final class ServerNetAction implements MenuAction {
	@Override
	public void run(Context context) {
		KefuServiceManager manager = KefuServiceManager.getInstance();
		manager.startPluginPage(context, "com.lanvadex.kefu.activity.ServerNetActivity",
				manager.buildKefuParams(context, KefuServiceManager.buildClassJson("1002", ""), false));
	}
}
