/*
 * Logs a tracking event for each share platform the user selected, labelled with that platform's
 * localized display name.
 */
package com.ct.client.recommend;

import android.view.View;

import cn.sharesdk.framework.Platform;

import com.ct.client.common.TrackingHelper;
import com.ct.client.onekeyshare.OneKeyShareView;

import java.util.List;

class ShareItemClickHandler implements OneKeyShareView.OnShareItemClickListener {
	final RecomAwardsRuleActivity activity;

	ShareItemClickHandler(RecomAwardsRuleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view, List<Object> selectedItems) {
		for (Object item : selectedItems) {
			Platform selected = (Platform) item;
			String platformName = selected.getName();
			// Looks up a string resource named after the lowercased platform name, for example
			// "QZone" gives qzone. getIdentifier returns 0 when no such resource exists, and
			// getString then throws.
			int resId = activity.getResources().getIdentifier(
					platformName.toLowerCase(), "string",
					activity.getPackageName());
			TrackingHelper.trackUserInfoBtnClick("分享-"
					+ activity.getResources().getString(resId));
		}
	}

}
