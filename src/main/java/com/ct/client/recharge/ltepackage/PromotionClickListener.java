/*
 * Handles the fragment's three promotion buttons (more info, refresh and order) by view id.
 */
package com.ct.client.recharge.ltepackage;

import android.view.View;

import com.zentarel.client.R;
import com.ct.client.common.TrackingHelper;

class PromotionClickListener implements View.OnClickListener {
	final LtePackageFragment fragment;

	PromotionClickListener(LtePackageFragment fragmentPaymentMain) {
		fragment = fragmentPaymentMain;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.getMoreInfo:
			if (fragment.listener != null)
				fragment.listener.onMoreInfo(fragment.currentLlbItem.llbDetail);
			// Recorded on every more-info click, even when no listener is set.
			TrackingHelper.trackLiuLiangBao4G("了解", 6);
			break;
		case R.id.refresh_btn:
			fragment.refreshCount++;
			// refreshCount rises on every click, but only clicks 1 to 3 reach onRefresh; the
			// fourth sees 4 and goes no further.
			if (fragment.refreshCount < 4 && fragment.listener != null) {
				fragment.listener.onRefresh();
			}
			break;
		case R.id.orderIt:
			fragment.showOrderDialog();
			break;
		default:
			break;
		}
	}
}
