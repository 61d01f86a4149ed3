/*
 * Preset share content for the app on top of ShareConfig, which holds the shared fields. The
 * constructor fills title, text, links and comment; onShare picks the image, either a screenshot
 * or a PNG of the app icon written to the share cache, stores its path in url, and then calls
 * ShareConfig.share. setUseLocalIcon must be called before onShare to choose the screenshot
 * branch.
 */
package com.ct.client.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ct.client.R;
import com.ct.client.onekeyshare.ShareListener;
import com.ct.client.share.ShareConfig;
import com.ct.client.share.ScreenCapture;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 业厅分享辅助类；
 *
 */
public class ShareHelper extends ShareConfig {
    private ScreenCapture shareUtil;
    private String iconPath;
    private String iconFileName = "pic_icon_zt.png";
    /**
     * true selects a screen capture; false, the default, selects the saved icon file.
     */
    private boolean useLocalIcon = false;

    public ShareHelper(Context context) {
        super(context);

        this.title = "手机版掌上营业厅";
        this.titleUrl = "http://download.example/xiazai";
        this.text = "下载掌上营业厅，享优惠活动，便宜不止于“想”！";
        this.site = "http://download.example/xiazai";
        // siteUrl comes from the string resource, unlike the literal links above.
        this.siteUrl = this.context.getString(R.string.share);
        this.comment = "手机版掌上营业厅";
        this.extra = "http://download.example/xiazai";
        this.imageIsUrl = false;
    }

    public void onShare(){
        shareUtil = new ScreenCapture(context);
        // With imageIsUrl false, url holds a local file path rather than a web address.
        if (!this.imageIsUrl) {
            if (useLocalIcon) {
                // The cast requires the Context given to the constructor to be an Activity when
                // this branch runs.
                this.url = shareUtil.captureScreen((Activity)context);
            }else {
                // A failed save leaves url null and the share still proceeds.
                this.url = saveIconFile();
            }
        }

        // Starts the share through ShareConfig; the arguments are passed through unchanged.
        super.share(false, null);
    }

    public void setUseLocalIcon(boolean useLocalIcon) {
        this.useLocalIcon = useLocalIcon;
    }

    public void setOnekeyCallback(ShareListener callback) {
        this.callback = callback;
    }

    /**
     * Returns the icon's cache path, or null when writing failed.
     */
    private String saveIconFile(){
        try {
            //将要保存图片的路径
            iconPath = cn.sharesdk.framework.utils.R.getCachePath(context, null) + iconFileName;
            File file = new File(iconPath);
            // An existing file is reused as is, so the icon is written only on the first share
            // after the cache is cleared.
            if (!file.exists()) {
                file.createNewFile();
                boolean saved = false;
                FileOutputStream fos = null;
                try {
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_zt_hg);
                    fos = new FileOutputStream(file);
                    saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                } finally {
                    if (fos != null) {
                        fos.close();
                    }
                    // A failed or thrown compress leaves saved false, so the partial file is
                    // deleted and a broken image is not reused later.
                    if (!saved) {
                        file.delete();
                        iconPath = null;
                    }
                }
            }
        }catch (Throwable t){
            t.printStackTrace();
            iconPath = null;
        }
        return iconPath;
    }

}
