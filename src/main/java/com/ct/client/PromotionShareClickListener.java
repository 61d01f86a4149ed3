/*
 * Records one campaign click for each checked share platform, labeled "分享-" plus the platform's
 * localized name; the checked list is cast so every entry must be a Platform.
 */
package com.ct.client;

import android.view.View;

import cn.sharesdk.framework.Platform;

import com.ct.client.common.TrackingHelper;
import com.ct.client.onekeyshare.OneKeyShareView;

import java.util.List;

class PromotionShareClickListener implements OneKeyShareView.OnShareItemClickListener {

	final PromotionActivity activity;

	PromotionShareClickListener(PromotionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view, List<Object> checkedList) {
		for (Platform platform : (List<Platform>) (List) checkedList) {
			String platformName = platform.getName();
			String stringName = platformName.toLowerCase();
			// The lowercased platform name is looked up as a string resource name, so each
			// platform needs a matching string; a platform named "Email" needs a resource named
			// email.
			int resId = activity.getResources().getIdentifier(stringName, "string", activity.getPackageName());
			TrackingHelper.trkCampaignClick("分享-" + activity.getResources().getString(resId));
		}
	}
}
