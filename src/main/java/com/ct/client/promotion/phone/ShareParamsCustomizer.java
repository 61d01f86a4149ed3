/*
 * Adjusts share parameters for each target platform, using the content from the activity's
 * shareHelper. QZone gets the image URL and WechatMoments gets the title. SinaWeibo and
 * ShortMessage get a text made of the title, a space and the URL, and ShortMessage also has its
 * image path set to null. Other platforms keep their parameters unchanged.
 */
package com.ct.client.promotion.phone;

import cn.sharesdk.framework.Platform;

import com.ct.client.onekeyshare.ShareListener;

class ShareParamsCustomizer implements ShareListener {
    final ProductInfoActivity activity;

    ShareParamsCustomizer(ProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {

        // Platform names are matched exactly, including case, through equals.
        if ("QZone".equals(platform.getName())) {
            paramsToShare.setImageUrl(activity.shareHelper.getShareContent().imageUrl);
        }
        else if ("WechatMoments".equals(platform.getName())) {
            paramsToShare.setTitle(activity.shareHelper.getShareContent().title);
        }
        else if ("SinaWeibo".equals(platform.getName())) {
            paramsToShare.setText(activity.shareHelper.getShareContent().title + " " +activity.shareHelper.getShareContent().url);
        }
        else if ("ShortMessage".equals(platform.getName())) {
            paramsToShare.setText(activity.shareHelper.getShareContent().title + " " +activity.shareHelper.getShareContent().url);
            paramsToShare.setImagePath(null);
        }
    }

}
