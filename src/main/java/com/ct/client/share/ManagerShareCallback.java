/*
 * Fills ShareSDK share parameters for the chosen platform just before sending. The link comes from
 * manager.shareUrl, and the title, text and image source come from manager.shareContent. Each
 * platform check is independent, and a platform that matches none of them leaves the parameters
 * unchanged.
 */
package com.ct.client.share;

import cn.sharesdk.framework.Platform;

import com.ct.client.onekeyshare.ShareListener;

/**
 * Adds links per platform by exact, case-sensitive name. It reads manager.shareContent at share time,
 * so content changes made after setup still apply.
 */
class ManagerShareCallback implements ShareListener {
	/**
	 * Must be non-null. For QZone, WechatMoments, SinaWeibo and ShortMessage its shareContent must
	 * also be set, because those branches dereference it.
	 */
	final ShareManager manager;
	
	ManagerShareCallback(ShareManager manager) {
		this.manager = manager;
	}

	@Override
	public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
		//是否在QQ好友中使用
		if ("QQ".equals(platform.getName())) {
			paramsToShare.setTitleUrl(manager.shareUrl);
			paramsToShare.setUrl(manager.shareUrl);
			paramsToShare.setSiteUrl(manager.shareUrl);
		}

		//是否在QQ空间使用
		if ("QZone".equals(platform.getName())) {
			paramsToShare.setTitleUrl(manager.shareUrl);
			paramsToShare.setUrl(manager.shareUrl);
			paramsToShare.setSiteUrl(manager.shareUrl);
			// isImageUrl decides whether shareContent.shareUrl is passed as a remote image address
			// or as a local file path.
			if (manager.shareContent.isImageUrl){
				paramsToShare.setImageUrl(manager.shareContent.shareUrl);
			}else{
				paramsToShare.setImagePath(manager.shareContent.shareUrl);
			}
		}

		//是否在微信朋友中使用
		if ("Wechat".equals(platform.getName())) {
			paramsToShare.setUrl(manager.shareUrl);
		}

		//是否在微信朋友圈中使用
		if ("WechatMoments".equals(platform.getName())) {
			paramsToShare.setUrl(manager.shareUrl);
			paramsToShare.setTitle(manager.shareContent.title);
		}
		
		//是否在新浪微博使用
		if ("SinaWeibo".equals(platform.getName())) {
			// For example, title "A" and text "B" give "A B". A null part shows up as "null"
			// through string concatenation.
			paramsToShare.setText(manager.shareContent.title + " " + manager.shareContent.text);
		}

		// 是否在短信中使用
		if ("ShortMessage".equals(platform.getName())) {
			paramsToShare.setText(manager.shareContent.title + " " + manager.shareContent.text);
			// Clears any image path so the SMS carries text only.
			paramsToShare.setImagePath(null);
		}
		
	}
}
