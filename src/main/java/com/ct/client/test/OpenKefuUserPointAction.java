/*
 * Uses the KefuServiceManager singleton in three steps: build a class JSON for "1033", turn it
 * into parameters, then open a named plugin page.
 */
package com.ct.client.test;

import com.ct.client.kefu.KefuServiceManager;

class OpenKefuUserPointAction implements TestActivity.ClickAction {

	OpenKefuUserPointAction(TestActivity a) {
		this.activity = a;
	}

	final TestActivity activity;

	@Override
	public void perform() {
		KefuServiceManager mgr = KefuServiceManager.getInstance();
		// An empty second argument is passed with class id "1033".
		String params = KefuServiceManager.buildClassJson("1033", "");
		// false is passed as the third argument. Its meaning lives in buildKefuParams.
		String url = mgr.buildKefuParams(activity.context, params, false);
		// The plugin page is chosen by a class-name string, so a rename in the plugin is not
		// caught when this compiles.
		mgr.startPluginPage(activity.context, "com.lanvadex.kefu.activity.UserPointAddUpActivity", url);
	}
}
