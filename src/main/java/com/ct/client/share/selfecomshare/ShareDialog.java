/*
 * Builds and runs the full-screen share panel. showAt captures a screenshot, inflates the popup,
 * wires the grid of share channels and the back, cancel and background handlers, plays the entry
 * animation and shows the popup over the anchor view. Tapping a channel runs shareTo, which fills
 * URL placeholders from the share data and the session, sets per-platform text, posts the share to
 * the server and opens the share SDK with this object as its callback. SDK outcomes become Handler
 * messages with what = 2. showAt must run before any callback, because it creates the handler.
 */
package com.ct.client.share.selfecomshare;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.TrackingHelper;
import com.ct.client.common.util.AppInfo2;
import com.ct.client.common.util.DeviceInfo;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.response.model.ShareToPlatData;
import com.ct.client.communication.task.AddShareInfoTask;
import com.ct.client.onekeyshare.OneKeyShareParams;
import com.ct.client.share.ScreenCapture;

import java.util.HashMap;

public class ShareDialog implements PlatformActionListener {

    Context context;
    UserIconShareBaseWidget widget;
    ShareDismissListener listener;
    private OneKeyShareParams shareBuilder;
    /**
     * The three channel arrays are parallel: a grid position indexes the platform name, the icon
     * and the label. They must keep the same order and the same length of eight.
     */
    private String[] shareChannelNames = {"WechatMoments", "Wechat", "QQ", "ShortMessage", "YixinMoments", "Yixin", "SinaWeibo", "QZone"};

    int[] shareChannelIcons = {R.drawable.logo_wechatmoments, R.drawable.logo_wechat,
            R.drawable.logo_qq, R.drawable.logo_shortmessage, R.drawable.logo_yixinmoments, R.drawable.logo_yixin,
            R.drawable.logo_sinaweibo, R.drawable.logo_qzone};

    String[] shareChannelLabels = {"微信朋友圈", "微信好友", "QQ好友", "短信", "易信朋友圈", "易信好友", "新浪微博", "QQ空间"};

    Handler handler;
    /**
     * Path of the screenshot taken in showAt; it stays empty until then.
     */
    public String screenshotPath = "";
    PopupWindow popupWindow;
    View contentView;
    View anchorView;

    private int offsetX;
    private int offsetY;

    /**
     * 1 when showAt got a location, so the content flies in from that point. 2 when it did not, so
     * the content slides up from below.
     */
    int animationMode;

    private ShareToPlatData shareData;

    public ShareDialog(Context context, View anchorView, ShareToPlatData shareData) {
        this.context = context;
        this.anchorView = anchorView;
        this.shareData = shareData;
    }


    public void setListener(ShareDismissListener dismissListener) {
        listener = dismissListener;
    }

    public void show() {
        showAt((int[]) null);
    }

    public void showAt(int[] location) {
        // Always true. It is applied to the popup and to its content so the content view can take
        // key events for its back key listener.
        boolean focusable = true;

        if (location != null) {
            animationMode = 1;
            // Because focusable is true, this reads location[1], the y coordinate, measured from
            // the top of a 490 dp band at the bottom of the screen. For example, if 490 dp is 1470
            // px on a 1920 px screen, y = 600 gives 600 - 450 = 150.
            offsetY = (location[focusable ? 1 : 0] - (DeviceInfo.screenHeight - DensityUtil.dip2px(context, 490.0f)));
            int screenWidth = DeviceInfo.screenWidth;
            // x is measured from (screenWidth - 100) / 2. For example, a width of 1080 and x = 900
            // give 900 - 490 = 410.
            offsetX = location[0] - (screenWidth - 100) / 2;
        } else {
            animationMode = 2;
        }
        // The context must be an Activity; any other context makes this cast throw.
        screenshotPath = new ScreenCapture(context).captureScreen((Activity) context);
        contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_share, null);
        // The popup covers the whole screen.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(focusable);
        contentView.setFocusable(focusable);
        contentView.setFocusableInTouchMode(focusable);

        widget = (UserIconShareBaseWidget) contentView.findViewById(R.id.iv_header);
        widget.setAnimationCacheEnabled(false);
        RelativeLayout footer = (RelativeLayout) contentView.findViewById(R.id.layout_footer);
        RelativeLayout bg = (RelativeLayout) contentView.findViewById(R.id.layout_bg);

        GridView gridView = (GridView) contentView.findViewById(R.id.gv_share);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        contentView.setOnKeyListener(new BackKeyListener(this, bg, footer));

        gridView.setOnTouchListener(new MoveTouchListener(this));

        WebView shareweb = (WebView) contentView.findViewById(R.id.share_web);

        // Null rich text becomes an empty page instead of passing null to the WebView.
        String shareWebRichText = shareData.shareRichText == null ? "" : shareData.shareRichText;
        shareweb.loadDataWithBaseURL("http://www.carrier.example/", shareWebRichText, "text/html", "utf-8", null);

        ((Button) contentView.findViewById(R.id.bt_cancle)).setOnClickListener(new ShowPanelClickListener(this, bg, footer));
        // The footer's do-nothing listener consumes taps on the footer itself.
        footer.setOnClickListener(new NoOpClickListener(this));
        bg.setOnClickListener(new HidePanelClickListener(this, bg, footer));


        playShowAnimation(bg, footer, widget, animationMode);

        // Gravity.FILL with zero offsets places the full-screen popup over the window of
        // anchorView.
        popupWindow.showAtLocation(anchorView, Gravity.FILL, 0, 0);

        gridView.setAdapter(new ShareGridAdapter(this));
        gridView.setOnItemClickListener(new ShareItemClickListener());

        // The handler is created last. The SDK callbacks and showNotification post to it, so they
        // must not run before showAt.
        handler = new ShareResultHandler(this);
    }

    /**
     * Fades the background in and slides the footer up 900 px, each over 400 ms. In mode 2 the
     * content slides up from 900 px minus half its height. Otherwise it grows from a third of its
     * size while moving from (offsetX, offsetY) into place, decelerating horizontally and
     * accelerating vertically.
     */
    private void playShowAnimation(View bgView, View footerView, View shareContentView, int mode) {
        AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0F, 1.0F);
        AnimationSet bgAnimationSet = new AnimationSet(false);
        bgAnimationSet.addAnimation(fadeInAnimation);
        bgAnimationSet.setDuration(400);
        bgView.startAnimation(bgAnimationSet);
        footerView.startAnimation(createSlideInAnimation(shareContentView, 900, 400));

        if (mode == 2) {
            // getHeight returns 0 before layout, and the distance is then the full 900 px.
            shareContentView.startAnimation(createSlideInAnimation(shareContentView, 900 - shareContentView.getHeight() / 2, 400));
        } else {
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, offsetX, Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, 0.0F);
            translateAnimation.setInterpolator(new DecelerateInterpolator());
            translateAnimation.setRepeatCount(0);//设置重复次数
            translateAnimation.setFillAfter(true);

            TranslateAnimation verticalAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, 0.0F,
                    Animation.ABSOLUTE, offsetY, Animation.ABSOLUTE, 0.0F);
            verticalAnimation.setInterpolator(new AccelerateInterpolator());
            verticalAnimation.setRepeatCount(0);//设置重复次数
            translateAnimation.setFillAfter(true);

            // No pivot is given, so scaling is about the view's top-left corner.
            ScaleAnimation scaleAniation = new ScaleAnimation(0.33f, 1.0f, 0.33f, 1.0f);
            scaleAniation.setRepeatCount(0);
            scaleAniation.setFillAfter(true);

            AnimationSet animationSet = new AnimationSet(false);
            animationSet.setFillAfter(false);
            animationSet.addAnimation(scaleAniation);
            animationSet.addAnimation(verticalAnimation);
            animationSet.addAnimation(translateAnimation);
            animationSet.setDuration(400);// 动画效果执行的时间
            shareContentView.startAnimation(animationSet);

        }
    }

    /**
     * Reverses the show animation for the given mode. The background fade carries a
     * DismissAnimationListener, so its end, 400 ms later, triggers what follows the dismissal.
     */
    final void playDismissAnimation(View bgView, View footerView, View layoutContentView, int mode) {
        AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0F, 0.0F);
        AnimationSet bgAnimationSet = new AnimationSet(false);
        bgAnimationSet.addAnimation(fadeOutAnimation);
        bgAnimationSet.setDuration(400);
        bgAnimationSet.setAnimationListener(new DismissAnimationListener(this));
        bgView.startAnimation(bgAnimationSet);
        // The footer slide-out has no listener; the footer just moves 900 px down.
        footerView.startAnimation(createSlideOutAnimation(900, 400));

        if (mode == 2) {
            layoutContentView.startAnimation(createSlideOutAnimation(900 - layoutContentView.getHeight() / 2, 400));
        } else {

            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0.0F,
                    Animation.ABSOLUTE, offsetX, Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, 0.0F);
            translateAnimation.setInterpolator(new AccelerateInterpolator());
            translateAnimation.setRepeatCount(0);//设置重复次数
            translateAnimation.setFillAfter(true);

            TranslateAnimation verticalAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, 0.0F,
                    Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, offsetY);
            verticalAnimation.setInterpolator(new DecelerateInterpolator());
            verticalAnimation.setRepeatCount(0);//设置重复次数
            translateAnimation.setFillAfter(true);

            ScaleAnimation scaleAniation = new ScaleAnimation(1.0f, 0.33f, 1.0f, 0.33f);
            scaleAniation.setRepeatCount(0);
            scaleAniation.setFillAfter(true);

            AnimationSet animationSet = new AnimationSet(false);
            animationSet.setFillAfter(false);
            animationSet.addAnimation(scaleAniation);
            animationSet.addAnimation(verticalAnimation);
            animationSet.addAnimation(translateAnimation);
            animationSet.setDuration(400);// 动画效果执行的时间
            layoutContentView.startAnimation(animationSet);


        }
    }

    /**
     * Builds a vertical slide from distance px below the view's place back to that place, over
     * duration ms. Its ShowOnAnimationListener gets the view passed in.
     */
    private Animation createSlideInAnimation(View view, int distance, int duration) {
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, 0.0F, distance, 0.0F);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(translateAnimation);
        animationSet.setDuration(duration);
        animationSet.setAnimationListener(new ShowOnAnimationListener(this, view));
        return animationSet;
    }


    /**
     * The same slide in reverse, from the view's place to distance px below, with no listener.
     */
    private Animation createSlideOutAnimation(int distance, int duration) {
        TranslateAnimation slideAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, distance);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(slideAnimation);
        animationSet.setDuration(duration);
        return animationSet;
    }

    /**
     * 执行分享
     */
    private void shareTo(boolean silent, String shareType, boolean directShare) {
        // A fresh parameter object is made for each share, so nothing carries over from an earlier
        // tap.
        this.shareBuilder = new OneKeyShareParams();

        String url = "";
        if (!StringUtils.isEmpty(this.shareData.shareLink))
            url = this.shareData.shareLink;
        String introduce = "";
        if (!StringUtils.isEmpty(this.shareData.shareIntro))
            introduce = this.shareData.shareIntro;
        String title = "";
        if (!StringUtils.isEmpty(this.shareData.shareTitle))
            title = this.shareData.shareTitle;
        String imgUrl = "";
        if (!StringUtils.isEmpty(this.shareData.shareImage))
            imgUrl = this.shareData.shareImage;

        String linktype = this.shareData.linkType;
        String link = this.shareData.link;

        String replaced = StringUtils.replaceParam(url, "$phonenumber$", MyApplication.commManager.phoneNumber, "cust");
        replaced = StringUtils.replaceParam(replaced, "$ctchannel$", AppInfo2.getChannel(this.context), "channel0");
        String recommendNumber = MyApplication.commManager.refereeCode;
        replaced = StringUtils.replaceParam(replaced, "$recomnbr$", recommendNumber, "unknown");
        url = StringUtils.replaceParam(replaced, "$salesprodid$", link, "unknown");
        url = StringUtils.replaceParam(url, "$sharetype$", shareType, "unknown");
        // The introduction text gets only the referee code filled in; the URL gets the phone
        // number, channel, referee code, linked id and share type.
        introduce = StringUtils.replaceParam(introduce, "$recomnbr$", recommendNumber, "unknown");

        this.shareBuilder.setTitle(title);
        this.shareBuilder.setText(introduce);
        this.shareBuilder.setImageUrl(imgUrl);
        this.shareBuilder.setTitleUrl(url);
        this.shareBuilder.setUrl(url);
        this.shareBuilder.setSiteUrl(url);


        // Only three platforms change the defaults. SinaWeibo and ShortMessage get the URL
        // appended to the text, and WechatMoments uses the introduction as its title. The others
        // keep the fields set above.
        if (shareType.equals("QZone") || shareType.equals("QQ")) {
        } else if (shareType.equals("SinaWeibo")) {
            this.shareBuilder.setText(introduce + url);
        } else if (shareType.equals("ShortMessage")) {
            // For ShortMessage the parameters are rebuilt, dropping the title, image and URLs, so
            // the message holds only the introduction plus the URL.
            this.shareBuilder = new OneKeyShareParams();
            this.shareBuilder.setText(introduce + url);
        } else if (shareType.equals("WechatMoments")) {
            this.shareBuilder.setTitle(introduce);
        } else if (shareType.equals("Wechat")) {
        } else if (shareType.equals("Yixin")) {
        } else if (shareType.equals("YixinMoments")) {
        }

        this.shareBuilder.setSilent(silent);

        if (shareType != null) {
            this.shareBuilder.setPlatform(shareType);
        }

        this.shareBuilder.prepare();
        this.shareBuilder.init();
        this.shareBuilder.setCallback(this);

        // The share is recorded on the server before the SDK opens, whether or not the user
        // completes it.
        postShareInfo(title, introduce, url, linktype, link, shareType);
        this.shareBuilder.show(this.context);
    }


    /**
     * Sends one AddShareInfoTask describing the share. The link is the placeholder-filled URL, and
     * AddShareCallback handles the response.
     */
    public void postShareInfo(String title, String content, String link, String sourceType, String sourceId, String shareChannel) {
        AddShareInfoTask task = new AddShareInfoTask(this.context);
        task.setTitle(title);
        task.setContent(content);
        task.setIntroduct("");
        task.setLink(link);
        task.setSourceType(sourceType);
        task.setSourceId(sourceId);
        task.setDestinationName(shareChannel);
        task.setCallback(new AddShareCallback(this));
        task.start();
    }


    /**
     * Shows a single notification with a fixed id. When cancelTime is positive, it hands the
     * manager and id to handler as message 3 after cancelTime ms.
     */
    void showNotification(long cancelTime, String text) {
        // Any failure while building or posting the notification is printed and swallowed.
        try {
            Context appContext = context.getApplicationContext();
            NotificationManager noticeManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            // The fixed id makes each new notification replace the previous one; cancel removes
            // any that is still shown.
            int id = 165191050;
            noticeManager.cancel(id);
            long now = System.currentTimeMillis();
            Notification notice = new Notification(R.drawable.icon_48, text, now);
            PendingIntent pendingIntent = PendingIntent.getActivity(appContext, 0, new Intent(), 0);
            notice.setLatestEventInfo(appContext, context.getString(R.string.app_name), text, pendingIntent);
            // Tapping the notification clears it.
            notice.flags = Notification.FLAG_AUTO_CANCEL;
            noticeManager.notify(id, notice);
            // With a cancelTime of 0 or less, the notification stays until it is tapped or
            // cleared.
            if (cancelTime > 0) {
                Message msg = new Message();
                msg.what = 3;
                msg.obj = noticeManager;
                msg.arg1 = id;
                handler.sendMessageDelayed(msg, cancelTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showToast(String text) {
        Toast.makeText(this.context, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {

        // All result messages use what = 2. arg1 is 1 for complete, 2 for error and 3 for cancel;
        // arg2 is the SDK action and obj is the platform.
        Message message = new Message();
        message.what = 2;
        message.arg1 = 1;


        Logger.info("Lew", "complete");

        message.arg2 = action;
        message.obj = platform;
        // Completions on SinaWeibo and ShortMessage send no message, so only the other platforms
        // report success to the handler.
        if (!"SinaWeibo".equals(platform.getName())) {
            if ("ShortMessage".equals(platform.getName())) {
                return;
            }
            handler.sendMessage(message);
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        throwable.printStackTrace();
        Logger.info("Lew", "error");

        Message message = new Message();
        message.what = 2;
        message.arg1 = 2;
        message.arg2 = action;
        message.obj = platform;
        handler.sendMessage(message);
        // The error is also logged through ShareSDK.logDemoEvent with 4 and the platform.
        ShareSDK.logDemoEvent(4, platform);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Message message = new Message();
        Logger.info("Lew", "cancel");
        message.what = 2;
        message.arg1 = 3;
        message.arg2 = action;
        message.obj = platform;
        this.handler.sendMessage(message);
    }

    /**
     * Shares to the channel at the tapped grid position and records the tap for statistics when
     * the data has a share type. It then closes the popup at once, without the dismiss animation,
     * and notifies the listener. In mode 1 it also makes the anchor view visible again.
     */
    class ShareItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ShareDialog.this.shareTo(false, ShareDialog.this.shareChannelNames[position], false);

            if (shareData.shareType != null) {//统计分享类型
                // For example, share type "plan" at position 0 is tracked as "plan-微信朋友圈".
                TrackingHelper.trackMallTaocan(shareData.shareType + "-" + shareChannelLabels[position], shareData.shareProp);
            }

            ShareDialog.this.popupWindow.dismiss();
            if (ShareDialog.this.listener != null) {
                ShareDialog.this.listener.onDismiss();
            }
            if (animationMode == 1) {
                ShareDialog.this.anchorView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Called after a channel is picked and the popup has been dismissed.
     */
    interface ShareDismissListener {
        void onDismiss();
    }

}
