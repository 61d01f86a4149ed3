/*
 * Tailors share parameters per platform just before each share is sent. The link is first
 * rewritten by the script interface's replaceUrl with the $sharetype$ marker and the platform's
 * name, then set as title, page and site link. When the title link is the download page, QQ, QZone
 * and both WeChat targets swap in a short link; platforms not named keep the common values.
 */
package com.ct.client.webview;

import cn.sharesdk.framework.Platform;

import com.ct.client.common.ShareHelper;
import com.ct.client.onekeyshare.ShareListener;

class WebShareListener implements ShareListener {

	final ShareHelper shareData;
	final JavaScriptInterface jsInterface;

	WebShareListener(JavaScriptInterface javascriptinterface,
			ShareHelper sharehelper) {
		jsInterface = javascriptinterface;
		shareData = sharehelper;
	}

	@Override
	public void onShare(Platform platform, Platform.ShareParams shareparams) {
		String url = jsInterface.replaceUrl(shareparams.getUrl(), "$sharetype$",
				platform.getName(), "unknown");
		shareparams.setTitleUrl(url);
		shareparams.setUrl(url);
		shareparams.setSiteUrl(url);

		// For example, title "Offer" and link L give the text "Offer L", which only Weibo and
		// short messages use.
		String text = shareData.title + " " + url;

		if ("QQ".equals(platform.getName())) {
			if (shareData.titleUrl.equals("http://download.carrier.example/xiazai")) {
				shareparams.setTitleUrl("http://t.cn/RPaOIqa");
				shareparams.setUrl("http://t.cn/RPaOIqa");
				shareparams.setSiteUrl("http://t.cn/RPaOIqa");
			}
		} else if ("QZone".equals(platform.getName())) {
			// imageIsUrl decides whether url is sent as a remote URL or as a local file
			// path.
			if (shareData.imageIsUrl) {
				shareparams.setImageUrl(shareData.url);
			} else {
				shareparams.setImagePath(shareData.url);
			}

			if (shareData.titleUrl.equals("http://download.carrier.example/xiazai")) {
				shareparams.setTitleUrl("http://t.cn/RPaOIqa");
				shareparams.setUrl("http://t.cn/RPaOIqa");
				shareparams.setSiteUrl("http://t.cn/RPaOIqa");
			}
		} else if ("Wechat".equals(platform.getName())) {
			// 微信好友处理
			if (shareData.titleUrl.equals("http://download.carrier.example/xiazai")) {
				// WeChat friends get only the page link swapped; the title and site links keep the
				// rewritten URL.
				shareparams.setUrl("http://t.cn/RPaOIqa");
			}
		} else if ("WechatMoments".equals(platform.getName())) {
			// 微信朋友圈处理
			if (shareData.titleUrl.equals("http://download.carrier.example/xiazai")) {
				shareparams.setUrl("http://t.cn/RPaOIqa");
			}

			shareparams.setTitle(shareData.title);
		} else if ("SinaWeibo".equals(platform.getName())) {
			// 新浪微博处理
			shareparams.setText(text);
		} else if ("ShortMessage".equals(platform.getName())) {
			// 信息处理
			shareparams.setText(text);
			// Short messages send text alone, so any image path is cleared.
			shareparams.setImagePath(null);
		}
	}
}
