/*
 * Adjusts share parameters per platform just before the share SDK sends them. It fills the
 * $sharetype$ placeholder in the URL with the platform name and applies platform-specific title,
 * text and image rules. It then reports the share through UserIconShareTitlebar.submitEventShare,
 * with the activity, tag and channel given at construction.
 */
package com.ct.client.share.selfecomshare;

import cn.sharesdk.framework.Platform;

import com.ct.client.common.Logger;
import com.ct.client.common.util.StringUtils;
import com.ct.client.onekeyshare.ShareListener;

class ShareContentCallback implements ShareListener {

    final UserIconShareTitlebar titlebar;
    final String activityId;
    final String shareTag;
    final String channelId;

    ShareContentCallback(UserIconShareTitlebar titlebar, String activityId, String shareTag, String channelId) {
        this.titlebar = titlebar;
        this.activityId = activityId;
        this.shareTag = shareTag;
        this.channelId = channelId;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams shareParams) {
        // The resolved URL is written to all three URL fields, so every platform links to the same
        // address.
        String replaceValue = StringUtils.replaceParam(shareParams.getUrl(), "$sharetype$", platform.getName(), "unknown");
        shareParams.setTitleUrl(replaceValue);
        shareParams.setUrl(replaceValue);
        shareParams.setSiteUrl(replaceValue);
        // The text plus the URL is built here but used only for SinaWeibo and ShortMessage, whose
        // messages carry the link inside the text.
        String text = shareParams.getText() + " " + replaceValue;
        if ("QZone".equals(platform.getName())) {
            if (titlebar.shareManager.isNetworkImage()) {
                shareParams.setImageUrl(shareParams.getImageUrl());
            } else {
                shareParams.setImagePath(shareParams.getImagePath());
            }
        } else if ("WechatMoments".equals(platform.getName())) {
            shareParams.setTitle(shareParams.getText());
        } else if ("SinaWeibo".equals(platform.getName())) {
            shareParams.setText(text);
        } else if ("ShortMessage".equals(platform.getName())) {
            shareParams.setText(text);
            // Short messages are sent without an image.
            shareParams.setImagePath(null);
        }
        Logger.debug("Request", replaceValue);
        // getText is read after the platform branches, so for SinaWeibo and ShortMessage the
        // reported text already includes the URL.
        titlebar.submitEventShare(activityId, shareParams.getText(), replaceValue, shareTag, channelId, platform.getName());
    }
}
