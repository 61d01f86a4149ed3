/*
 * Records share-platform choices made on RecomAwardsRuleActivity. For each selected platform, it
 * looks up a string resource named after the lowercased platform name and tracks a click labelled
 * with that string.
 */
package com.ct.client.recommend;

import android.view.View;

import cn.sharesdk.framework.Platform;

import com.ct.client.common.TrackingHelper;
import com.ct.client.onekeyshare.ShareCallbacks;

import java.util.List;

class SharePlatformClickListener implements ShareCallbacks.ShareCompleteListener
{

	final RecomAwardsRuleActivity activity;

	SharePlatformClickListener(RecomAwardsRuleActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v, List<Object> selected)
	{

		// Every selected entry is cast to Platform inside the loop.
		for (Platform item : (List<Platform>) (List) selected)
		{
			String shareName = item.getName();
			// Each lowercased platform name must match a string resource in this package; for
			// example, a platform named "Email" needs a string named "email".
			int id = activity.getResources().getIdentifier(shareName.toLowerCase(), "string",
					activity.getPackageName());
			TrackingHelper.trackUserInfoBtnClick("分享-" + activity.getResources().getString(id));
		}

	}

}
