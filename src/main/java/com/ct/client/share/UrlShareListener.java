/*
 * Sets per-platform link, title, text and image fields as a platform is chosen. It reads
 * ShareManager.shareUrl and the manager's current shareContent each time it is called. QQ, QZone,
 * Wechat and WechatMoments get the manager's shareUrl as their link. SinaWeibo and ShortMessage
 * get the content's text joined by a space to content.url, which prepareContent filled from the
 * site URL.
 */
package com.ct.client.share;

import cn.sharesdk.framework.Platform;

import com.ct.client.onekeyshare.ShareListener;

class UrlShareListener implements ShareListener 
{
    final ShareManager shareManager;
    
    UrlShareListener(final ShareManager shareManager)
    {
        this.shareManager = shareManager;
    }
    
	@Override
	public void onShare(Platform platform, Platform.ShareParams params) {
        // 设置QQ分享的链接
        if ("QQ".equals(platform.getName())) {
        	params.setTitleUrl(shareManager.shareUrl); //标题的超链接
        	params.setUrl(shareManager.shareUrl);
        	params.setSiteUrl(shareManager.shareUrl);
        }
        
        // QZone also receives the image, as a network URL or a local path per isImageUrl.
        if ("QZone".equals(platform.getName())) {
        	params.setTitleUrl(shareManager.shareUrl); //标题的超链接
        	params.setUrl(shareManager.shareUrl);
        	params.setSiteUrl(shareManager.shareUrl);
        	
	        if(shareManager.shareContent.isImageUrl)
	        { // 网络地址
				params.setImageUrl(shareManager.shareContent.shareUrl);
	        }
	        else
	        { // 本地内存地址
				params.setImagePath(shareManager.shareContent.shareUrl);
	        }
        }
        
        // 设置微信分享的链接
        if ("Wechat".equals(platform.getName())) {
			params.setUrl(shareManager.shareUrl);
        }

        // 设置微信朋友圈分享的链接
        if ("WechatMoments".equals(platform.getName())) {
			// Moments receives the content text as its title.
			params.setUrl(shareManager.shareUrl);
			// 朋友圈分享内容
			params.setTitle(shareManager.shareContent.text);
        }
        
        // 处理新浪微博分享的内容和链接地址
        if ("SinaWeibo".equals(platform.getName())) {
			// Example: text "Hi" and url "u" give "Hi u". When submitShare has run, both fields
			// are blank, so the result is a single space.
			params.setText(shareManager.shareContent.text + " " + shareManager.shareContent.url);
        }

        if ("ShortMessage".equals(platform.getName())) {
            // 短信分享内容和链接，不带图片
            params.setText(shareManager.shareContent.text + " " + shareManager.shareContent.url);
            // Clears any image so the SMS carries only text.
            params.setImagePath(null);
        }
	}
}
