/*
 * Opens a KefuServiceManager plugin page for class "1009": it builds the class JSON, turns it into
 * plugin parameters with the context, then starts the named page.
 */
package com.ct.client.common.action;

import android.content.Context;

import com.ct.client.kefu.KefuServiceManager;

/**
 * 吐槽
 */
final class GeneralAction implements Action {
	@Override
	public void launch(Context context) {
		KefuServiceManager mKefuManager = KefuServiceManager.getInstance();
		String destinationPage = "com.obdato.kefu.activity.Tweet4GActivity";
		String classjson = KefuServiceManager.buildClassJson("1009", "");
		String params = mKefuManager.buildKefuParams(context, classjson, false);
		mKefuManager.startPluginPage(context, destinationPage, params);
	}
}
