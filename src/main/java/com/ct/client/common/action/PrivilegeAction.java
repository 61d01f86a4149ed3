/*
 * Opens the privilege page in the service plugin, with code 1011.
 */
package com.ct.client.common.action;

import android.content.Context;

import com.ct.client.kefu.KefuLauncher;
import com.ct.client.kefu.KefuServiceManager;

/**
 * 尊享权益
 */
final class PrivilegeAction implements Action{

	@Override
	public void launch(Context context) {
		KefuLauncher kefuLauncher = new KefuLauncher(null, null);
		KefuServiceManager mKefuManager = KefuServiceManager.getInstance();
		// This action builds web JSON with three arguments, while the other service actions build
		// class JSON.
		String classjson = KefuServiceManager.buildWebJson("1011","036", "尊享权益");
		String params = mKefuManager.buildKefuParams(context, classjson,false);
		mKefuManager.startPluginPage(context,kefuLauncher.resolveDestination("1011"), params);
	}
}
