/*
 * Handles the result page's action button. A resultCode of -1, which means the success layout,
 * opens the order detail and records a click with the button text; any other code finishes the
 * extra activities above the first one.
 */
package com.ct.client.xiaohao.purchase;

import android.view.View;

import com.ct.client.common.TrackingHelper;
import com.ct.client.xiaohao.settings.RenewNumFragment;

class RetryClickListener implements View.OnClickListener {
	final PaymentResultFragment fragment;

	RetryClickListener(PaymentResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (-1 == fragment.resultCode) {
			RenewNumFragment.openOrderDetail(fragment.getActivity());
			TrackingHelper.trackPropBtnClick(fragment.actionButton.getText().toString(), 7);
		} else {
			fragment.finishExtraActivities();
		}
	}
}
