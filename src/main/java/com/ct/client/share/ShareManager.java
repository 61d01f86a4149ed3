/*
 * Builds an AppShareContent from title, content, image and site URL, and shows it while ignoring
 * repeated taps. Calls must run in order: the setters, then prepareContent, which creates the
 * content and installs a UrlShareListener. submitShare is optional: it swaps in a
 * TitleShareListener holding a snapshot of the text fields and blanks those fields on the content.
 * share() last copies any platform, complete and error listeners onto the content and triggers
 * onShare unless the previous tap was within a second. TitleShareListener and UrlShareListener
 * read shareContent and shareUrl back from this object when a platform is chosen.
 */
package com.ct.client.share;

import android.content.Context;

import com.ct.client.common.AppShareContent;
import com.ct.client.common.util.StringUtils;
import com.ct.client.onekeyshare.ShareCallbacks;
import com.ct.client.onekeyshare.ShareListener;

/**
 * <p>
 * 文件名称: ShareManager.java
 * </p>
 * <p>
 * 内容摘要: 分享管理类
 * <p>
 *
 * 可分享URL类型的内容。
 *
 */
public class ShareManager {
    public Context context = null;

    // 分享的四个要素，标题、内容、图片、连接
    private String title;
    private String content;
    private String imageUrl;
    private String siteUrl;

    // 图片是否是网络图片
    private boolean networkImage = false;

    // 是否不弹出分享选择框
    private boolean silent = false;

    // 上次点击分享的毫秒数
    private long lastShareTime;

    // 分享平台监听
    private ShareListener platformListener;

    // 分享内容
    AppShareContent shareContent;

    // 分享完成回调
    private ShareCallbacks.ShareCompleteListener completeListener;

    // 分享失败回调
    private ShareCallbacks.ShareErrorListener errorListener;

    /**
     * Package-private so UrlShareListener can read it as the link for QQ, QZone, WeChat and
     * Moments.
     */
    String shareUrl = "http://link.example/share";


    /**
     * @param context
     */
    public ShareManager(Context context) {
        super();
        this.context = context;
    }

    /**
     * 准备分享内容
     */
    public void prepareContent() {
        // Replaced on every call, so each prepareContent discards earlier listeners and edits.
        // Empty fields are skipped, so whatever the AppShareContent constructor set stays in place
        // for them.
        shareContent = new AppShareContent(context);

        if (!StringUtils.isEmpty(title)) {
            shareContent.title = title;
        }

        if (!StringUtils.isEmpty(content)) {
            shareContent.text = content;
        }

        // The image goes into shareUrl, which is the field the listeners read for QZone's image.
        if (!StringUtils.isEmpty(imageUrl)) {
            shareContent.shareUrl = imageUrl;
        }

        // One site URL is copied into all three URL fields.
        if (!StringUtils.isEmpty(siteUrl)) {
            shareContent.titleUrl = siteUrl;
            shareContent.url = siteUrl;
            shareContent.siteUrl = siteUrl;
        }

        shareContent.isImageUrl = networkImage;
        shareContent.setSilent(silent);

        // 设置各个平台不同的url
        shareContent.setCallback(new UrlShareListener(this));
    }

    /**
     * 提交分享内容
     */
    public void submitShare() {
        // Needs prepareContent first, since shareContent is dereferenced without a null check. The
        // values are snapshotted before being blanked below, so TitleShareListener still sends
        // them to QQ and QZone.
        String tempTitle = shareContent.title;
        String tempTitleUrl = shareContent.titleUrl;
        String tempText = shareContent.text;
        String tempSiteName = shareContent.siteName;
        String tempSiteUrl = shareContent.siteUrl;

        TitleShareListener listener = new TitleShareListener(this, tempTitle,
                tempTitleUrl, tempText, tempSiteName, tempSiteUrl);
        // Replaces the UrlShareListener set by prepareContent.
        shareContent.setCallback(listener);

        shareContent.title = "";
        shareContent.titleUrl = "";
        shareContent.text = "";
        shareContent.url = "";
        shareContent.comment = "";
        shareContent.siteName = "";
        shareContent.siteUrl = "";
    }

    /**
     * 弹出分享对话框
     */
    public void share() {
        if (shareContent != null) {
            // 分享平台监听
            if (platformListener != null) {
                // A platform listener set here replaces whichever callback prepareContent or
                // submitShare installed.
                shareContent.setCallback(platformListener);
            }

            // 分享完成
            if (completeListener != null) {
                shareContent.completeListener = completeListener;
            }

            // 分享失败回调监听
            if (errorListener != null) {
                shareContent.errorListener = errorListener;
            }
        }

        // 一秒内的重复点击不再弹出分享
        long currentTime = System.currentTimeMillis();
        // Each tap updates lastShareTime, even a suppressed one, so steady tapping stays
        // suppressed. Example: taps at 3500, 5000 and 5600 ms show at 5000 only. A later tap at
        // 6400 is 800 ms after 5600 and is also suppressed. The first call always passes because
        // lastShareTime starts at 0.
        if (currentTime - lastShareTime > 1000) {
            // With no prepared content, the tap is still timed but nothing is shown.
            if (shareContent != null) {
                shareContent.onShare();
            }
            lastShareTime = currentTime;
        } else {
            lastShareTime = currentTime;
        }
    }

    /**
     * @param title
     *            the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @param content
     *            the content to set
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * @param imageUrl
     *            the imageUrl to set
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * @param siteUrl
     *            the siteUrl to set
     */
    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    /**
     * @return the networkImage
     */
    public boolean isNetworkImage() {
        return networkImage;
    }

    /**
     * @param networkImage
     *            the networkImage to set
     */
    public void setNetworkImage(boolean networkImage) {
        this.networkImage = networkImage;
    }

    /**
     * @param silent
     *            the silent to set
     */
    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    /**
     * @param platformListener
     *            the platformListener to set
     */
    public void setPlatformListener(ShareListener platformListener) {
        this.platformListener = platformListener;
    }

    /**
     * @return the shareContent
     */
    public AppShareContent getShareContent() {
        return shareContent;
    }

    /**
     * @param completeListener
     *            the completeListener to set
     */
    public void setCompleteListener(ShareCallbacks.ShareCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    /**
     * @param errorListener
     *            the errorListener to set
     */
    public void setErrorListener(ShareCallbacks.ShareErrorListener errorListener) {
        this.errorListener = errorListener;
    }
}
