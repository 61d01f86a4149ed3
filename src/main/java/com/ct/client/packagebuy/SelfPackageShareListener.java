/*
 * Adjusts the share parameters for each target platform, matched by platform name, using the
 * activity's share content. QZone gets the image URL, WechatMoments the title, and SinaWeibo and
 * ShortMessage the title and text joined by a space. Other platforms keep their parameters
 * unchanged.
 */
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
	public void onShare(Platform platform,
			Platform.ShareParams shareParams) {
		if ("QZone".equals(platform.getName())) {
			shareParams.setImageUrl(activity.shareHelper.getShareContent().imageUrl);
		} else if ("WechatMoments".equals(platform.getName())) {
			shareParams.setTitle(activity.shareHelper.getShareContent().title);
		} else if ("SinaWeibo".equals(platform.getName())) {
			shareParams
					.setText(activity.shareHelper.getShareContent().title + " " + activity.shareHelper.getShareContent().text);
		} else if ("ShortMessage".equals(platform.getName())) {
			shareParams
					.setText(activity.shareHelper.getShareContent().title + " " + activity.shareHelper.getShareContent().text);
			// The image path is cleared for short messages, so only text is sent.
			shareParams.setImagePath(null);
		}
	}
}
