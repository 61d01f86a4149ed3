/*
 * Sets up a share action with fixed default text and links, then opens the share dialog it
 * inherits. Unless isImageUrl is set, onShare first fills shareUrl with a local image. That image
 * is either a screenshot of the current Activity or the app logo, written once to a PNG in the
 * share cache directory. setLocalIcon picks between the two and must be called before onShare.
 */
package com.ct.client.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zentarel.client.R;
import com.ct.client.onekeyshare.ShareListener;
import com.ct.client.share.ScreenCapture;
import com.ct.client.share.ShareLauncher;

import java.io.File;
import java.io.FileOutputStream;

/**
 * app分享功能
 * 
 */
public class AppShareContent extends ShareLauncher {

    /*
     * 获取截屏
     */
    private ScreenCapture shareClient; // 截屏
    /* 是否使用截屏 */
    private boolean localIcon = false;
    /* 图标文件名 */
    private String iconFileName = "pic_icon_zt.png";
    /* 图标缓存路径 */
    private String cachePath;

    /**
     * Fills the share fields inherited from ShareLauncher. isImageUrl starts false, so onShare
     * attaches a local image unless a caller changes it.
     */
    public AppShareContent(Context context) {
        super(context);
        /* 分享默认内容 */
        title = "手机版电信营业厅";
        text = "http://app.example/xiazai";
        siteName = "下载电信营业厅，享优惠活动，便宜不止于“想”！";
        url = "http://app.example/xiazai";
        titleUrl = this.context.getString(R.string.share);
        siteUrl = "手机版电信营业厅";
        imageUrl = "http://app.example/xiazai";
        isImageUrl = false;
    }

    /**
     * 分享
     */
    public void onShare() {

        shareClient = new ScreenCapture(context);
        if (!isImageUrl) {

            if (localIcon) {
                // The cast requires the Context given to the constructor to be an Activity
                // whenever screenshots are turned on.
                shareUrl = shareClient.captureScreen((Activity) context); // 手机截屏
            } else {
                /* 电信营业厅logo */
                shareUrl = createIconFile();
            }
        }
        super.showShareDialog(false, null);
    }

    /**
     * 设置是否使用截屏
     * 
     * @param localIcon
     */
    public void setLocalIcon(boolean localIcon) {
        this.localIcon = localIcon;
    }

    /**
     * 设置回调监听事件
     */
    public void setCallback(ShareListener callback) {
        shareListener = callback;
    }

    /**
     * 创建电信营业厅LOGO缓存
     * 
     * @return
     */
    private String createIconFile() {
        try {
            cachePath = cn.sharesdk.framework.utils.R.getCachePath(context, null) + iconFileName;

            File file = new File(cachePath);
            // An existing file is reused as it is, so the logo is decoded and written only on the
            // first call.
            if (!file.exists()) {
                file.createNewFile();

                FileOutputStream fos = null;
                boolean written = false;
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    Bitmap bmp = BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.icon_zt_hg, options);
                    fos = new FileOutputStream(file);

                    // PNG is lossless, so quality 100 has no effect. written records whether
                    // compress succeeded, which lets the finally block tell success from failure.
                    written = bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    fos.close();
                } finally {
                    // On failure the partial file is closed and deleted and cachePath is cleared,
                    // so this call returns null and the next one tries again.
                    if (!written) {
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        file.delete();
                        cachePath = null;
                    }
                }
            }

        } catch (Throwable t) {
            // Any Throwable also yields null, and onShare stores that null in shareUrl.
            t.printStackTrace();
            cachePath = null;
        }
        return cachePath;
    }
}
