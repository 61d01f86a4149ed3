/*
 * Fills title, link and text for the QQ and QZone platforms, plus site fields for QZone, from
 * values fixed at construction. Other platforms are left untouched. The QZone image still comes
 * from manager.shareContent at share time.
 */
package com.ct.client.share;

import cn.sharesdk.framework.Platform;

import com.ct.client.onekeyshare.ShareListener;

class TextShareCallback implements ShareListener {
	/**
	 * Read only in the QZone branch, where manager and its shareContent must be non-null.
	 */
	final ShareManager manager;
	final String title;
	final String titleUrl;
	final String text;
	final String site;
	final String siteUrl;
	
	TextShareCallback(ShareManager manager, String title, String titleUrl, String text, String site, String siteUrl) {
		this.manager = manager;
		this.title = title;
		this.titleUrl = titleUrl;
		this.text = text;
		this.site = site;
		this.siteUrl = siteUrl;
	}

	@Override
	public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
		//是否在QQ好友中使用
		if ("QQ".equals(platform.getName())) {
			paramsToShare.setTitle(title);
			paramsToShare.setTitleUrl(titleUrl);
			paramsToShare.setText(text);
		}

		//是否在QQ空间使用
		if ("QZone".equals(platform.getName())) {
			paramsToShare.setTitle(title);
			paramsToShare.setTitleUrl(titleUrl);
			paramsToShare.setText(text);
			paramsToShare.setSite(site);
			paramsToShare.setSiteUrl(siteUrl);
			// isImageUrl decides whether shareContent.shareUrl is passed as a remote image address
			// or as a local path.
			if (manager.shareContent.isImageUrl){
				paramsToShare.setImageUrl(manager.shareContent.shareUrl);
			}else{
				paramsToShare.setImagePath(manager.shareContent.shareUrl);
			}
		}
	}
	
}
