package com.ct.client.shortcut;

import android.content.Context;

import com.ct.client.kefu.KefuManager;
import com.ct.client.kefu.PageRouter;

/**
 * Opens the online service page. The code "1013" picks both the encoded params and the target
 * class, so change both together.
 */
final class KefuOnlineAction implements MenuAction {
	@Override
	public void run(Context context) {
		PageRouter router = new PageRouter(null, null);
		KefuManager manager = KefuManager.getInstance();
		String param = manager.encodeParams(context, KefuManager.buildParams("1013", ""), false);
		manager.startKefuActivity(context, router.findTargetClass("1013"), param);
	}
}
