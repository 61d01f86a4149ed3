/*
 * Opens the call or fee detail page in the service plugin. The page chosen depends on whether the
 * current user is a package user.
 */
package com.ct.client.common.action;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.kefu.KefuServiceManager;

/**
 * 详单查询
 */
final class FeeDetailAction implements Action{

	@Override
	public void launch(Context context) {
		String destinationPage;
		String menuId;
		// packageUser selects the menu and page as a pair: true gives menu 1038 with the package
		// detail page, false gives 1037 with the user fee detail page. The page is named directly
		// rather than resolved through KefuLauncher.
		if (MyApplication.commManager.packageUser) {
			menuId = "1038";
			destinationPage = "com.obdato.kefu.activity.PackageDetailInfo_14Activity";
		} else {
			menuId = "1037";
			destinationPage = "com.obdato.kefu.activity.UserFeeDetailActivity";
		}
		KefuServiceManager mKefuManager = KefuServiceManager.getInstance();
		String classjson = KefuServiceManager.buildClassJson(menuId, "");
		String params = mKefuManager.buildKefuParams(context,classjson, false);
		mKefuManager.startPluginPage(context, destinationPage, params);
	}
}
