/*
 * Opens the customer service plugin page for code 1021.
 */
package com.ct.client.common.action;

import android.content.Context;

import com.ct.client.kefu.KefuLauncher;
import com.ct.client.kefu.KefuServiceManager;

/**
 * 联系客服(新)
 * 
 */
final class ContactKefu1021Action implements Action {

	// 代号：1021
	@Override
	public void launch(Context context) {
		KefuLauncher kefuLauncher = new KefuLauncher(null, null);
		KefuServiceManager mKefuManager = KefuServiceManager.getInstance();
		// The same code, 1021, names both the menu in the class JSON and the page that
		// KefuLauncher resolves.
		String classjson = KefuServiceManager.buildClassJson("1021", "");
		String params = mKefuManager.buildKefuParams(context,classjson, false);
		mKefuManager.startPluginPage(context, kefuLauncher.resolveDestination("1021"), params);
	}
}
