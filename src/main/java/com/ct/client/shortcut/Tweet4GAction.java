/*
 * Opens a Kefu plugin activity given by full class name, using parameters built from class code
 * "1009"; ServerNetAction follows the same pattern with "1002".
 */
package com.ct.client.shortcut;

import android.content.Context;

import com.ct.client.kefu.KefuServiceManager;

final class Tweet4GAction implements MenuAction {
	@Override
	public void run(Context context) {
		KefuServiceManager manager = KefuServiceManager.getInstance();
		manager.startPluginPage(context, "com.lanvadex.kefu.activity.Tweet4GActivity",
				manager.buildKefuParams(context, KefuServiceManager.buildClassJson("1009", ""), false));
	}
}
