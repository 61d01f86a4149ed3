/*
 * Opens the points detail page in the service plugin, using menu code 1032.
 */
package com.ct.client.common.action;

import android.content.Context;

import com.ct.client.kefu.KefuServiceManager;

/**
 * 积分明细
 */
final class PointNotesAction implements Action{

	@Override
	public void launch(Context context) {
		KefuServiceManager mKefuManager = KefuServiceManager.getInstance();
		// The page is named directly, as in FeeDetailAction, rather than resolved through
		// KefuLauncher.
		String destinationPage = "com.obdato.kefu.activity.UserPointNotesActivity";
		String classjson = KefuServiceManager.buildClassJson("1032","");
		String params = mKefuManager.buildKefuParams(context, classjson, false);
		mKefuManager.startPluginPage(context, destinationPage, params);
	}
}
