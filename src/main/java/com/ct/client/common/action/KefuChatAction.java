/*
 * Opens a plugin page for route "1013". KefuServiceManager builds the parameter string from a
 * class JSON, while a KefuLauncher created with null arguments resolves the class name of the
 * destination.
 */
package com.ct.client.common.action;

import android.content.Context;

import com.ct.client.kefu.KefuLauncher;
import com.ct.client.kefu.KefuServiceManager;

final class KefuChatAction implements Action {
	@Override
	public void launch(Context ctx) {
		KefuLauncher launcher = new KefuLauncher(null, null);
		KefuServiceManager svc = KefuServiceManager.getInstance();
		String params = svc.buildKefuParams(ctx, KefuServiceManager.buildClassJson("1013", ""), false);
		String targetClass = launcher.resolveDestination("1013");
		svc.startPluginPage(ctx, targetClass, params);
	}
}
