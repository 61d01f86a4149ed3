/*
 * Adjusts the share parameters for each platform before a share. Values come from
 * activity.shareManager's share content, and unlisted platforms keep their parameters unchanged.
 */
package com.ct.client.supercall;

import cn.sharesdk.framework.Platform;

class ShareListener implements com.ct.client.onekeyshare.ShareListener {
	final BuyVirtualNumberActivity activity;

	ShareListener(BuyVirtualNumberActivity activity) {
		this.activity = activity;
	}

	/**
	 * 实现ShareListener接口看具体情况覆写相关回调方法 这里实现带参数的onShare方法 使用ShareParams传入分享的参数
	 */
	@Override
	public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
		if ("QZone".equals(platform.getName())) {// QQ空间是链接icon
			paramsToShare.setImageUrl(activity.shareManager.getShareContent().imageUrl);
		} else if ("WechatMoments".equals(platform.getName())) {// 微信朋友圈(有标题)
			paramsToShare.setTitle(
					activity.shareManager.getShareContent().title);
		} else if ("SinaWeibo".equals(platform.getName())) {// 微博纯文字分享
			// Text-only platforms get the title and text joined by a single space.
			paramsToShare.setText(activity.shareManager.getShareContent().title
							+ " "
							+ activity.shareManager.getShareContent().text);
		} else if ("ShortMessage".equals(platform.getName())) {
			paramsToShare.setText(activity.shareManager.getShareContent().title
							+ " "
							+ activity.shareManager.getShareContent().text);
        	// The image path is cleared for short messages, so only the text is sent.
        	paramsToShare.setImagePath(null);
		}
	}
}
