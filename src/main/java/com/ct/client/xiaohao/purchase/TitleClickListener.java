/*
 * Back-button handler for the payment result page, also fired by PaymentResultFragment.allowBack.
 * For an ORDER purchase it finishes all tracked activities and opens the order page; for a RENEW
 * it finishes only the activities above the first; any other type does nothing.
 */
package com.ct.client.xiaohao.purchase;

import android.view.View;

import com.ct.client.common.MyApplication;
import com.ct.client.common.action.ActionRegistry;
import com.ct.client.xiaohao.settings.RenewNumFragment;

class TitleClickListener implements View.OnClickListener {
	final PaymentResultFragment fragment;

	TitleClickListener(PaymentResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.numberInfo.buyType == RenewNumFragment.BuyType.ORDER) {
			MyApplication.xiaohaoModel.finishActivities();
			ActionRegistry.orderPage.open(fragment.getActivity());
		} else if (fragment.numberInfo.buyType == RenewNumFragment.BuyType.RENEW) {
			fragment.finishExtraActivities();
		}
	}
}
