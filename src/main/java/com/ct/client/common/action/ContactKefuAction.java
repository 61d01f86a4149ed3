/*
 * Opens the customer service plugin page for code 1008.
 */
package com.ct.client.common.action;

import android.content.Context;

import com.ct.client.kefu.KefuLauncher;
import com.ct.client.kefu.KefuServiceManager;

/**
 * 联系客服
 */
final class ContactKefuAction implements Action{

	@Override
	public void launch(Context context) {
		KefuLauncher kefuLauncher = new KefuLauncher(null, null);
		KefuServiceManager mKefuManager = KefuServiceManager.getInstance();
		String classjson = KefuServiceManager.buildClassJson("1008", "");
		String params = mKefuManager.buildKefuParams(context, classjson, false);
		// The steps are the same as in ContactKefu1021Action, except for the code passed to the
		// class JSON and to resolveDestination.
		mKefuManager.startPluginPage(context, kefuLauncher.resolveDestination("1008"), params);
	}
}
