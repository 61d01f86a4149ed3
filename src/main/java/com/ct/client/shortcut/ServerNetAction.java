package com.ct.client.shortcut;

import android.content.Context;

import com.ct.client.kefu.KefuManager;

/**
 * The target is named by a string class name, so the compiler cannot catch a renamed or missing
 * class.
 */
final class ServerNetAction implements MenuAction {
	@Override
	public void run(Context context) {
		KefuManager manager = KefuManager.getInstance();
		manager.startKefuActivity(context, "com.lanvadex.kefu.activity.ServerNetActivity",
				manager.encodeParams(context, KefuManager.buildParams("1002", ""), false));
	}
}
