/*
 * Takes the same steps as GeneralAction, with class "1031" and another plugin page: class JSON,
 * then parameters built from the context, then the page is started through
 * KefuServiceManager.getInstance().
 */
package com.ct.client.common.action;

import android.content.Context;

import com.ct.client.kefu.KefuServiceManager;

/**
 * 充值记录
 */
final class SpecialAction implements Action {
	@Override
	public void launch(Context context) {
		KefuServiceManager mKefuManager = KefuServiceManager.getInstance();
		String destinationPage = "com.obdato.kefu.activity.UserFeeHistoryActivity";
		String classjson = KefuServiceManager.buildClassJson("1031", "");
		String params = mKefuManager.buildKefuParams(context, classjson, false);
		mKefuManager.startPluginPage(context, destinationPage, params);
	}
}
