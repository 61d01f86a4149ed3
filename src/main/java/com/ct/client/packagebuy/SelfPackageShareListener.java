package com.ct.client.packagebuy;

import cn.sharesdk.framework.Platform;

import com.ct.client.onekeyshare.ShareListener;

class SelfPackageShareListener
		implements
			ShareListener {
	final SelfPackageAndPhoneActivity activity;

	SelfPackageShareListener(SelfPackageAndPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShare(Platform paramPlatform,
			Platform.ShareParams paramShareParams) {
		// Per-platform changes to the share parameters, matched by ShareSDK platform name. Other
		// platforms keep the defaults.
		if ("QZone".equals(paramPlatform.getName())) {
			paramShareParams.setImageUrl(activity.shareHelper.getShareContent().imageUrl);
		} else if ("WechatMoments".equals(paramPlatform.getName())) {
			paramShareParams.setTitle(activity.shareHelper.getShareContent().title);
		} else if ("SinaWeibo".equals(paramPlatform.getName())) {
			// Weibo and SMS get the title and description joined by a space.
			paramShareParams
					.setText(activity.shareHelper.getShareContent().title + " " + activity.shareHelper.getShareContent().text);
		} else if ("ShortMessage".equals(paramPlatform.getName())) {
			paramShareParams
					.setText(activity.shareHelper.getShareContent().title + " " + activity.shareHelper.getShareContent().text);
			// Clears the image so the SMS share sends text only.
			paramShareParams.setImagePath(null);
		}
	}
}
