/*
 * Adjusts per-platform share parameters during a share and, in the activity flow, reports the sent
 * wish through the activity.
 */
package com.ct.client.birthremind;

import cn.sharesdk.framework.Platform;

import com.ct.client.common.Toolkits;
import com.ct.client.onekeyshare.ShareListener;

class BirthShareListener implements ShareListener {
	final BirthSendWishClickListener parent;

	BirthShareListener(BirthSendWishClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
		// QZone gets the image URL from the helper's prepared content, and ShortMessage has its
		// image path set to null.
		if ("QZone".equals(platform.getName())) {
			paramsToShare.setImageUrl(parent.activity.shareHelper.getShareContent().imageUrl);
		}
		if ("ShortMessage".equals(platform.getName())) {
			paramsToShare.setImagePath(null);
		}
		// sendWish runs only when type is exactly "activity", and it runs again on every onShare
		// call.
		if (!Toolkits.isEmptyString(parent.activity.type) && parent.activity.type.equals("activity")) {
			parent.activity.sendWish(parent.activity.friendItem.mBirthdayId);
		}
	}
}
