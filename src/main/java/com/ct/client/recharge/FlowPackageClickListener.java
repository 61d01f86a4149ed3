/*
 * Handles the 4G package button. A logged-out user is sent to `SwitchUserActivity` for a result,
 * using the activity's own intent object, retargeted and so carrying its extras. The result
 * returns to the fragment's `onActivityResult`. A logged-in user opens the configured link when
 * both `linkType` and `link` are non-empty, and otherwise the fragment runs its discount query.
 * Each branch records a click event.
 */
package com.ct.client.recharge;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zentarel.client.SwitchUserActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.common.TrackingHelper;
import com.ct.client.communication.response.model.CommonLinkItem;
import com.ct.client.common.util.StringUtils;

class FlowPackageClickListener implements View.OnClickListener {
	private final FlowChargeFragment owner;

	FlowPackageClickListener(FlowChargeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		Activity activity = owner.getActivity();
		if (!MyApplication.userInfo.isLoggedIn()) {
			Intent intent = activity.getIntent();
			intent.setClass(activity, SwitchUserActivity.class);
			// Started from the fragment rather than the activity, so the result reaches
			// `FlowChargeFragment.onActivityResult`.
			owner.startActivityForResult(intent, 0);
			TrackingHelper.trackClick(
					"订流量包-未登录",
					4);
		} else {
			if (FlowChargeFragment.llbConfig == null
					|| StringUtils.isEmpty(FlowChargeFragment.llbConfig.linkType)
					|| StringUtils.isEmpty(FlowChargeFragment.llbConfig.link)) {
				owner.runOrderRequest(activity);
			} else {
				CommonLinkItem commonLinkItem = new CommonLinkItem();
				commonLinkItem.linkType = FlowChargeFragment.llbConfig.linkType;
				commonLinkItem.link = FlowChargeFragment.llbConfig.link;
				commonLinkItem.goTarget(activity);
			}
			TrackingHelper.trackClick(
					"订流量包-已登录",
					4);
		}

	}
}
