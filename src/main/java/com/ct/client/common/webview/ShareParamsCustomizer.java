/*
 * Tailors share parameters to each target platform as a share is sent. The share URL gets its
 * "$sharetype$" placeholder filled with the platform name. QQ, QZone and both WeChat targets then
 * swap the long download address for the short one, QZone adds an image, WechatMoments takes the
 * content title, and SinaWeibo and ShortMessage send the title and URL as text.
 */
package com.ct.client.common.webview;

import cn.sharesdk.framework.Platform;

import com.ct.client.common.AppShareContent;
import com.ct.client.common.util.StringUtils;
import com.ct.client.onekeyshare.ShareListener;

class ShareParamsCustomizer implements ShareListener {

	final JavaScriptInterface jsInterface;
	final AppShareContent shareContent;

	ShareParamsCustomizer(JavaScriptInterface jsInterface, AppShareContent shareContent) {
		this.jsInterface = jsInterface;
		this.shareContent = shareContent;
	}

	@Override
	public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
		String url = StringUtils.replacePlaceholder(paramsToShare.getUrl(), "$sharetype$", platform.getName(), "unknown");
		paramsToShare.setTitleUrl(url);
		paramsToShare.setUrl(url);
		paramsToShare.setSiteUrl(url);
		String sharetext = shareContent.title + " " + url;
		if ("QQ".equals(platform.getName())) {
			if (shareContent.url.equals("http://download.example/xiazai")) {
				paramsToShare.setTitleUrl("http://short.example/download");
				paramsToShare.setUrl("http://short.example/download");
				paramsToShare.setSiteUrl("http://short.example/download");
			}
		} else if ("QZone".equals(platform.getName())) {
			// isImageUrl decides whether shareUrl is sent as a remote image address or as a local
			// file path.
			if (shareContent.isImageUrl) {
				paramsToShare.setImageUrl(shareContent.shareUrl);
			} else {
				paramsToShare.setImagePath(shareContent.shareUrl);
			}

			if (shareContent.url.equals("http://download.example/xiazai")) {
				paramsToShare.setTitleUrl("http://short.example/download");
				paramsToShare.setUrl("http://short.example/download");
				paramsToShare.setSiteUrl("http://short.example/download");
			}
		} else if ("Wechat".equals(platform.getName())) {
			// The WeChat targets swap only the main URL and leave the title and site URLs tagged.
			if (shareContent.url.equals("http://download.example/xiazai")) {
				paramsToShare.setUrl("http://short.example/download");
			}
		} else if ("WechatMoments".equals(platform.getName())) {
			if (shareContent.url.equals("http://download.example/xiazai")) {
				paramsToShare.setUrl("http://short.example/download");
			}
			paramsToShare.setTitle(shareContent.title);
		} else if ("SinaWeibo".equals(platform.getName())) {
			paramsToShare.setText(sharetext);
		} else if ("ShortMessage".equals(platform.getName())) {
			paramsToShare.setText(sharetext);
			// Short messages are sent as text only, with the image path cleared.
			paramsToShare.setImagePath(null);
		}
	}
}
