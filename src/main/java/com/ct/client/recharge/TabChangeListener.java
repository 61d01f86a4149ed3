package com.ct.client.recharge;

import android.widget.TabHost;

import com.ct.client.common.CommonUtils;

/**
 * Hides the keyboard left open by the previous tab's fields.
 */
class TabChangeListener implements TabHost.OnTabChangeListener {
	final BankPaidActivity activity;

	TabChangeListener(BankPaidActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabChanged(String tabId) {
		CommonUtils.hideKeyboard(activity);
	}
}
