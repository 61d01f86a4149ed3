/*
 * Back-press callback for the expiry dialog that opens the renew-number screen in RENEW mode from
 * the tabs fragment's activity.
 */
package com.ct.client.xiaohao;

import com.ct.client.widget.callback.ActionCallback;
import com.ct.client.xiaohao.settings.RenewNumFragment;

class RenewCallback implements ActionCallback {
	
	final ExpiryCheckRunnable parent;
	
	RenewCallback(ExpiryCheckRunnable parent) {
		
		this.parent = parent;
	}

	@Override
	public void onCallback() {
		RenewNumFragment.start(parent.fragment.getActivity(), RenewNumFragment.BuyType.RENEW);
	}
}
