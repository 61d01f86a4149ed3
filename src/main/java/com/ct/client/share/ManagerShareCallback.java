package com.ct.client.share;

import cn.sharesdk.framework.Platform;

import com.ct.client.onekeyshare.ShareListener;

/**
 * Adds links per platform by exact, case-sensitive name. It reads manager.session at share time,
 * so session changes made after setup still apply.
 */
class ManagerShareCallback implements ShareListener {
	final ShareManager manager;
	
	ManagerShareCallback(ShareManager manager) {
		this.manager = manager;
	}

	@Override
	public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
		//是否在QQ好友中使用
		if ("QQ".equals(platform.getName())) {
			paramsToShare.setTitleUrl(manager.shortUrl);
			paramsToShare.setUrl(manager.shortUrl);
			paramsToShare.setSiteUrl(manager.shortUrl);
		}

		//是否在QQ空间使用
		if ("QZone".equals(platform.getName())) {
			paramsToShare.setTitleUrl(manager.shortUrl);
			paramsToShare.setUrl(manager.shortUrl);
			paramsToShare.setSiteUrl(manager.shortUrl);
			// QZone takes the image as a URL or a local path depending on imageIsUrl.
			if (manager.session.imageIsUrl){
				paramsToShare.setImageUrl(manager.session.imagePath);
			}else{
				paramsToShare.setImagePath(manager.session.imagePath);
			}
		}

		//是否在微信朋友中使用
		if ("Wechat".equals(platform.getName())) {
			paramsToShare.setUrl(manager.shortUrl);
		}

		//是否在微信朋友圈中使用
		if ("WechatMoments".equals(platform.getName())) {
			paramsToShare.setUrl(manager.shortUrl);
			paramsToShare.setTitle(manager.session.title);
		}
		
		//是否在新浪微博使用
		if ("SinaWeibo".equals(platform.getName())) {
			paramsToShare.setText(manager.session.title + " " + manager.session.content);
		}

		// 是否在短信中使用
		if ("ShortMessage".equals(platform.getName())) {
			paramsToShare.setText(manager.session.title + " " + manager.session.content);
			// Clears the image path so only text goes out.
			paramsToShare.setImagePath(null);
		}
		
	}
}
