/*
 * Picks one of two plugin pages and starts it through KefuServiceManager with parameters built
 * from that page's route code.
 */
package com.ct.client.common.action;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.kefu.KefuServiceManager;

final class NowPageFeeAction implements Action {
	@Override
	public void launch(Context ctx) {
		String route;
		String clsName;
		// The flag is read on every launch, so a change to it takes effect the next time this
		// runs: true selects route "1040", false selects route "1014".
		if (MyApplication.commManager.locationEnabled) {
			route = "1040";
			clsName = "com.obdato.kefu.activity.NowPageFee14ProvinceActivity";
		} else {
			route = "1014";
			clsName = "com.obdato.kefu.activity.NowPageFee";
		}
		KefuServiceManager svc = KefuServiceManager.getInstance();
		String params = svc.buildKefuParams(ctx,
				KefuServiceManager.buildClassJson(route, ""), false);
		svc.startPluginPage(ctx, clsName, params);
	}
}
