/*
 * Adjusts the share parameters for each target platform, using the prepared share content of the
 * rules screen's ShareManager. Platforms other than the four named are left unchanged.
 */
package com.ct.client.recommend;

import cn.sharesdk.framework.Platform;

import com.ct.client.onekeyshare.ShareListener;

/**
 * @ClassName: RecomShareListener
 * @Description: 按分享平台定制分享内容
 * 
 */
class RecomShareListener implements ShareListener {
    final RecomAwardsRuleActivity activity;

    RecomShareListener(RecomAwardsRuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
        if ("QZone".equals(platform.getName())) {
            paramsToShare.setImageUrl(activity.shareDialog.getShareContent().imageUrl);
        } else if ("WechatMoments".equals(platform.getName())) {
            paramsToShare.setTitle(activity.shareDialog.getShareContent().title);
        } else if ("SinaWeibo".equals(platform.getName())) {
            // The text becomes the title, one space, then the link; for example, title T and link
            // L give "T L".
            paramsToShare.setText(activity.shareDialog.getShareContent().title + " "
                    + activity.shareDialog.getShareContent().url);
        } else if ("ShortMessage".equals(platform.getName())) {
            paramsToShare.setText(activity.shareDialog.getShareContent().title + " "
                    + activity.shareDialog.getShareContent().url);
            // The short-message share also clears the image path.
            paramsToShare.setImagePath(null);
        }
    }
}
