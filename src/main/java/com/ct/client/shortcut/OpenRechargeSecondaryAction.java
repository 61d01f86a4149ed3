/*
 * Delegates to ReChargeMainActivity.startPageOne; the dataTopUp alias points here.
 */
package com.ct.client.shortcut;

import android.content.Context;

import com.ct.client.recharge.ReChargeMainActivity;

final class OpenRechargeSecondaryAction implements ShortcutAction {
	@Override
	public void open(Context context) {
		ReChargeMainActivity.startPageOne(context);
	}
}
