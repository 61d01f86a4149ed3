/*
 * Shows one promotion page in a WebView, using the URL, title, image and extra text passed in the
 * starting Intent, with a progress bar handed to the WebView's chrome client. Share targets are
 * collected once in initSharePopup and listed in a popup. shareSelected sends shareText, and the
 * image file helper when there is one, to the target at selectedPosition. When OTHERINFO is given,
 * the image helper is built from IMAGE and OTHERINFO becomes the share text; otherwise a fixed
 * text with no image is used. downloadImage checks storage and image type, then runs DownloadTask,
 * which checks the file off the main thread and always ends by calling shareSelected.
 */
package com.ct.client;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.ct.client.common.Logger;
import com.ct.client.common.MyActivity;
import com.ct.client.common.ScreenParams;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.task.BaseTask;
import com.ct.client.share.ShareAdapter;
import com.ct.client.share.ShareFile;
import com.ct.client.share.ShareHelper;
import com.ct.client.share.ShareTarget;
import com.ct.client.widget.TitleBar;

import java.util.List;

/**
 * @ClassName: PromotionInfoActivity
 * @Description: 营销活动资讯
 */
public class PromotionInfoActivity extends MyActivity {

    protected String tag = "PromotionInfoActivity";
    private TitleBar titleBar;
    private String title;
    private String link;
    private String info;
    private String imageUrl;
    private String shareText;
    private String otherInfo;
    private List<ShareTarget> shareApps;
    /**
     * Null when OTHERINFO is empty, and downloadImage and DownloadTask dereference it, so they may
     * only run when OTHERINFO was supplied.
     */
    ShareFile imageSaver;
    PopupWindow sharePopup;
    /**
     * Index into shareApps read by shareSelected; it starts at 0 and is package-visible so other
     * classes can set it.
     */
    int selectedPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_promotion_info);
        title = getIntent().getStringExtra("TITLE");
        link = getIntent().getStringExtra("LINK");
        info = getIntent().getStringExtra("INFO");
        imageUrl = getIntent().getStringExtra("IMAGE");
        otherInfo = getIntent().getStringExtra("OTHERINFO");
        if (Toolkits.isEmptyString(otherInfo)) {
            imageSaver = null;
            shareText = "查话费、查流量、查积分，一切尽在掌握，充话费、充流量即时到账，我刚用手机版电信营业厅充话费，你也来试试吧，下载地址：http://short.example/BeWGdn";
        } else {
            imageSaver = new ShareFile(imageUrl);
            shareText = otherInfo;
        }
        // Titles over 9 characters keep 8 characters plus "...", so a 10-character title becomes
        // 11 characters and a 9-character one stays as is; a missing TITLE extra would fail here.
        if (title.length() > 9) {
            title = title.substring(0, 8) + "...";
        }

        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setTitle(title);

        ProgressBar pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
        // Raises the progress bar above its sibling views, so the WebView does not cover it.
        pb_loading.bringToFront();
        WebView wv_link = (WebView) findViewById(R.id.wv_link);
        wv_link.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        wv_link.setBackgroundColor(Color.TRANSPARENT);
        wv_link.getSettings().setJavaScriptEnabled(true);
        wv_link.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        wv_link.setWebChromeClient(new PromotionInfoWebChromeClient(this, pb_loading));
        wv_link.loadUrl(link);

        // Runs last in onCreate and fills shareApps, which onShare checks before showing the
        // popup.
        initSharePopup();
    }

    public void onShare(final View v) {
        // 无可分享的应用
        if (shareApps == null || shareApps.size() == 0) {
            showShortToast("抱歉，手机未安装可分享的软件");
            return;
        }
        // Opens the popup directly below the tapped view with no offset.
        sharePopup.showAsDropDown(v, 0, 0);
    }

    final void shareSelected() {
        // Returns early, logging, when the stored position is past the end of the target list.
        if (selectedPosition >= shareApps.size()) {
            Logger.e(tag, "mSelectedPosition >= mShareAppInfos.size()");
            return;
        }
        ShareTarget selectedApp = shareApps.get(selectedPosition);
        ShareHelper.share(activity, selectedApp, shareText, imageSaver);
    }

    private void initSharePopup() {
        View popupView = LayoutInflater.from(activity).inflate(R.layout.popup_share, null);

        // 根据popup_share.xml，填充list
        ListView lvShare = (ListView) popupView.findViewById(R.id.share_list);
        ShareHelper helper = new ShareHelper(activity);
        shareApps = helper.getShareTargets();
        lvShare.setAdapter(new ShareAdapter(activity, shareApps));
        lvShare.setOnItemClickListener(new PromotionInfoShareItemClickListener(this));

        ScreenParams sp = ScreenParams.getInstance(activity);
        // Popup width is 180 density-independent pixels turned into pixels, for example density
        // 3.0 gives 540 px, and its height fits the list.
        this.sharePopup = new PopupWindow(popupView, (int) (sp.density * 180.0F), WindowManager.LayoutParams.WRAP_CONTENT);
        sharePopup.setFocusable(true);
        sharePopup.setOutsideTouchable(true);
        // Focusable and outside-touchable plus a background drawable let taps outside and the back
        // key close the popup; older platform versions do this only when a background is set.
        sharePopup.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * Runs executeRequest on the background thread and onRequestDone on the main thread; the work
     * is only checking whether the image file is in the share directory.
     */
    class DownloadTask extends BaseTask {

        public DownloadTask(Context activity) {
            super(activity);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            return executeRequest(params);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onRequestDone(result);
        }

        @Override
        protected Boolean executeRequest(String... params) {
            return imageSaver.isInShareDirectory();
        }

        @Override
        protected void onRequestDone(Boolean success) {
            super.onRequestDone(success);
            Logger.d(tag, "DownloadTask:" + success);
            // On failure only a toast is shown; sharing still goes ahead, and the image helper is
            // passed along either way.
            if (!success) {
                showShortToast("图片加载失败!");
            }
            shareSelected();
        }

    }

    /**
     * Checks storage permission first and then the image type. The task starts only when both
     * pass, and it shows a progress dialog while it runs.
     */
    final void downloadImage() {
        if (!imageSaver.hasStoragePermission()) {
            showShortToast("请确认存储卡是否可用!");
        } else if (!imageSaver.hasMimeType()) {
            showShortToast("未支持的图片格式!");
        } else {
            DownloadTask task = new DownloadTask(activity);
            task.setDialogMessage("图片加载中,请稍候...");
            task.setShowDialog(true);
            task.execute(new String[0]);
        }
    }

}
