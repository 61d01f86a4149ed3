/*
 * Adjusts the share parameters per target platform just before sharing, taking values from the
 * activity's share helper. QZone gets the image URL and WeChat Moments gets the title. Sina Weibo
 * and short message get a text made of the title, a space and the body; other platforms are left
 * unchanged.
 */
package com.ct.client.phoneshop;

import cn.sharesdk.framework.Platform;

/**
 * 分享弹窗选项定制
 */
class PhoneShopShareCustomizer implements com.ct.client.onekeyshare.ShareListener {
    
    final PhoneShopMobileInfoActivity activity;
    
    PhoneShopShareCustomizer(PhoneShopMobileInfoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
        if ("QZone".equals(platform.getName())) {
            // Qzone分享
            paramsToShare.setImageUrl(activity.shareHelper.getShareContent().imageUrl);
        } else if ("WechatMoments".equals(platform.getName())) {
            // 微信朋友圈分享
            paramsToShare.setTitle(activity.shareHelper.getShareContent().title);
        } else if ("SinaWeibo".equals(platform.getName())) {
          //新浪微博
           paramsToShare.setText(activity.shareHelper.getShareContent().title+" "+activity.shareHelper.getShareContent().text);
        }else if("ShortMessage".equals(platform.getName())) {
            //短信分享
            paramsToShare.setText(activity.shareHelper.getShareContent().title+" "+activity.shareHelper.getShareContent().text);
            // Short message sends text only, so any image path is cleared.
            paramsToShare.setImagePath(null);
         }
    }
}
