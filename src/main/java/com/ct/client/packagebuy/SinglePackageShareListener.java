/*
 * Adjusts share parameters for the target platform just before sharing, using the activity's
 * shareHelper content. QZone gets the image URL and WechatMoments the title. SinaWeibo and
 * ShortMessage get the title and text joined by a space, and ShortMessage also drops the image
 * path. Parameters for other platforms are left unchanged.
 */
package com.ct.client.packagebuy;

import cn.sharesdk.framework.Platform;

import com.ct.client.onekeyshare.ShareListener;

class SinglePackageShareListener implements ShareListener {
	
	final SinglePackageInfoActivity activity;
	
	SinglePackageShareListener(SinglePackageInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShare(Platform platform, Platform.ShareParams shareParams) {
		if ("QZone".equals(platform.getName())) {
			shareParams.setImageUrl(activity.shareHelper.getShareContent().imageUrl);
		} else if ("WechatMoments".equals(platform.getName())) {
			shareParams.setTitle(activity.shareHelper.getShareContent().title);
		} else if ("SinaWeibo".equals(platform.getName())) {
			shareParams.setText(activity.shareHelper.getShareContent().title
                    + " " + activity.shareHelper.getShareContent().text);
		} else if ("ShortMessage".equals(platform.getName())) {
			shareParams.setText(activity.shareHelper.getShareContent().title
					+ " " + activity.shareHelper.getShareContent().text);
			// Clears any image, so the message carries text only.
			shareParams.setImagePath(null);
		}
	}

}
