/*
 * Adjusts the share parameters for each target platform just before sharing, using the content
 * already prepared in the fragment's shareHelper. QZone gets the image URL and WechatMoments the
 * title. SinaWeibo and ShortMessage get the title and link joined by a space as their text.
 */
package com.ct.client.myinfo.points.happybeans;

import cn.sharesdk.framework.Platform;

import com.ct.client.onekeyshare.ShareListener;

class ShareParamsCallback implements ShareListener {

	final MyHappyBeansFragment fragment;

	ShareParamsCallback(MyHappyBeansFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
		// Platform names are matched exactly, and the params for any other platform are left
		// unchanged.
		if ("QZone".equals(platform.getName())) {
			// QQ空间,imageurl
			paramsToShare.setImageUrl(fragment.shareHelper.getShareContent().imageUrl);
		} else if ("WechatMoments".equals(platform.getName())) {// 朋友圈,设置title
			paramsToShare.setTitle(fragment.shareHelper.getShareContent().title);
		} else if ("SinaWeibo".equals(platform.getName())) {// 微博要把title的内容加入到text里面
			paramsToShare.setText(fragment.shareHelper.getShareContent().title
					+ " " + fragment.shareHelper.getShareContent().siteUrl);
		} else if ("ShortMessage".equals(platform.getName())) { // 短信 要把title的内容加入到text里面
			paramsToShare.setText(fragment.shareHelper.getShareContent().title
					+ " " + fragment.shareHelper.getShareContent().siteUrl);
			paramsToShare.setImagePath(null);
		}
	}

}
