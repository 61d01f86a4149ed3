/*
 * Adjusts each platform's share parameters just before sending, filling them from the activity's
 * share dialog content. A platform that matches none of the four names keeps its parameters
 * unchanged.
 */
package com.ct.client.recommend;

import cn.sharesdk.framework.Platform;

import com.ct.client.onekeyshare.ShareListener;

class SharePlatformListener implements ShareListener {
	final RecomAwardsRuleActivity activity;

	SharePlatformListener(RecomAwardsRuleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
		if ("QZone".equals(platform.getName())) {
			// QZone only gets the image URL replaced.
			paramsToShare.setImageUrl(activity.shareDialog.getShareContent().imageUrl);
		} else if ("WechatMoments".equals(platform.getName())) {
			paramsToShare.setTitle(activity.shareDialog.getShareContent().title);
		} else if ("SinaWeibo".equals(platform.getName())) {
			// Weibo and SMS both put the title and body, joined by one space, into the text field.
			paramsToShare.setText(activity.shareDialog.getShareContent().title + " "
					+ activity.shareDialog.getShareContent().text);
		} else if ("ShortMessage".equals(platform.getName())) {
			paramsToShare.setText(activity.shareDialog.getShareContent().title + " "
					+ activity.shareDialog.getShareContent().text);
			// For SMS the image path is also cleared.
			paramsToShare.setImagePath(null);
		}

	}

}
