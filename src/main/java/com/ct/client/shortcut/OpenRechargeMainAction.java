/*
 * Delegates to ReChargeMainActivity.startHome instead of building an intent here.
 */
package com.ct.client.shortcut;

import android.content.Context;

import com.ct.client.recharge.ReChargeMainActivity;

/**
 * 充值主页
 */
final class OpenRechargeMainAction implements ShortcutAction {
	@Override
	public void open(Context context) {
		ReChargeMainActivity.startHome(context);
	}
}
