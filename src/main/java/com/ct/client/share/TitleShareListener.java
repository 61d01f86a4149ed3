/*
 * Supplies QQ and QZone with the title, title link, text and site values that submitShare captured
 * before it blanked them on the shared content. Other platform names leave the params untouched.
 * The QZone image is still read live from the manager's content when the platform is chosen.
 */
package com.ct.client.share;

import cn.sharesdk.framework.Platform;

import com.ct.client.onekeyshare.ShareListener;

class TitleShareListener implements ShareListener 
{
    /**
     * Read at share time for the image, so it sees the content as it is then, not as it was at
     * construction.
     */
    final ShareManager shareManager;
	final String title;
	final String titleUrl;
	final String text;
	final String siteName;
	final String siteUrl;
	
	TitleShareListener(final ShareManager shareManager, final String title, final String titleUrl, final String text, final String siteName, final String siteUrl)
	{
	    this.shareManager = shareManager;
	    this.title = title;
	    this.titleUrl = titleUrl;
	    this.text = text;
	    this.siteName = siteName;
	    this.siteUrl = siteUrl;
	}
	
	@Override
	public void onShare(Platform platform, Platform.ShareParams params) {
		// Matched by exact platform name; any name other than QQ or QZone is ignored.
		if ("QQ".equals(platform.getName())) {
			params.setTitle(title);
			params.setTitleUrl(titleUrl); // 标题的超链接
			params.setText(text);
		}

		if ("QZone".equals(platform.getName())) {
			params.setTitle(title);
			params.setTitleUrl(titleUrl);
			params.setText(text);
			params.setSite(siteName);
			params.setSiteUrl(siteUrl);

			// isImageUrl decides whether shareUrl is sent as a network URL or as a local file
			// path.
			if (shareManager.shareContent.isImageUrl) { // 网络地址
				params.setImageUrl(shareManager.shareContent.shareUrl);
			} else { // 本地内存地址
				params.setImagePath(shareManager.shareContent.shareUrl);
			}
		}
	}
}
