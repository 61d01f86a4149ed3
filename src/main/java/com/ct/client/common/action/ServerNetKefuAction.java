/*
 * Starts the plugin page ServerNetActivity with parameters built from route "1002". Unlike
 * KefuChatAction, the class name here is fixed rather than resolved through a launcher.
 */
package com.ct.client.common.action;

import android.content.Context;

import com.ct.client.kefu.KefuServiceManager;

final class ServerNetKefuAction implements Action {
	@Override
	public void launch(Context ctx) {
		KefuServiceManager svc = KefuServiceManager.getInstance();
		String params = svc.buildKefuParams(ctx,
				KefuServiceManager.buildClassJson("1002",""), false);
		String cls = "com.obdato.kefu.activity.ServerNetActivity";
		svc.startPluginPage(ctx, cls, params);
	}
}
