/*
 * Splash screen that clears the stored login, loads the background, runs a six-dot loading
 * animation and reads deep-link parameters. It then either shows the fee notice dialog or calls
 * proceed() directly. proceed starts background services, a phone-sections query and
 * SplashLoginTask, whose result goes to announcementCallback. StartupGate decides when to open
 * MainActivity from six step flags; in this class only steps 0 (onShare) and 3 (onResume) are
 * marked. openMainActivity forwards push or reminder extras from the start intent and then
 * finishes the splash. Returning from the legacy wireless settings screen, or a resume with
 * resumeRefresh set, runs proceed again.
 */
package com.zentarel.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.ct.client.common.LoginUtils;
import com.ct.client.common.Logger;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.TrackingHelper;
import com.ct.client.common.util.AppInfo2;
import com.ct.client.common.flow.ExitHandler;
import com.ct.client.common.util.NetworkUtil;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.response.model.HomePageUrlShareConfig;
import com.ct.client.communication.task.QueryPhoneSectionsTask;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.task.SplashLoginTask;
import com.ct.client.push.MsgService;
import com.ct.client.share.ShareManager;
import com.ct.client.widget.BaseDialog;
import com.ct.client.widget.DynamicImageLoader;
import com.mellerex.appstat.QasService;
import com.mellerex.stats.report.StatReporter;

/**
 * 首屏界面，登录由此处而来
 */
public class SplashActivity extends MyActivity {
    /**
     * initServices reads this to choose which custom events to report; NONE reports none.
     */
    FeeChoice feeChoice = FeeChoice.NONE;//弹出资费相关提示框后，用户的选择
    private TextView statusView;
    private ExitHandler exitHandler;
    private ImageView[] pointViews;
    private boolean stopped = false;

    /**
     * Passed to SplashLoginTask in proceed, so it receives the login result.
     */
    ResultCallback announcementCallback = new SplashRequestCallback(this);
    private BaseDialog.BaseDialogCallback feeListener = new SplashFirstDialogListener(this);
    private BaseDialog.BaseDialogCallback confirmListener = new SplashSecondDialogListener(this);
    boolean resumeRefresh = false;

    /**
     * Result of this request (the legacy wireless settings screen) runs proceed again in
     * onActivityResult.
     */
    private static final int REQUEST_WIRELESS_SETTING = 2;

    /** 外部链接启动时传入的参数 */
    static public String linkType = "";
    /**
     * readStartInfo overwrites these three static values only when the start intent carries a data
     * URI. A missing query parameter leaves null rather than the empty default, and the values
     * survive in the process after this activity finishes.
     */
    static public String link = "";
    static public String backUrl = "";

    BaseDialog feeDialog;
    BaseDialog updateDialog;
    private ShareManager shareHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);
        // The stored login is cleared on every splash start, before any login task runs.
        LoginUtils.clearStoredLogin(this);
        defaultEnabled = false;
        trackPage = false;

        if (Logger.enabled){
            showLongToast("");
        }

        MyApplication.keepActivities = true;
        exitHandler = new ExitHandler(this);

		/* 页面背景加载 */
        ImageView imageView = (ImageView) findViewById(R.id.iv_splash_image);
        DynamicImageLoader loader = new DynamicImageLoader(activity);
        boolean backgroundDownloaded = loader.loadBackground(imageView, "SPLASH_VIEW");

        TextView versionView = (TextView)findViewById(R.id.tv_version);
        String versionName = AppInfo2.getVersionName(activity);
        versionView.setText("" + versionName);

        if(!backgroundDownloaded && !isChannel8(this)){
            versionView.setVisibility(View.GONE);
        }else{
            versionView.setVisibility(View.GONE);
        }

        //动画
        startPointAnimation();

        statusView = (TextView) findViewById(R.id.tv_login_status);

		/* 首次运行时创建桌面快捷方式 */
        if(PreferenceUtil.isFirstRun(activity)){
            PreferenceUtil.setFirstRun(activity, false);
            if (!isChannel1(activity) && !AppInfo2.isShortcutExists(activity)) {
                AppInfo2.removeShortcut(activity);
                AppInfo2.addShortcut(activity, R.drawable.icon_zt_hg);
            }
        }

        // The launch time is marked only while the stored value is 0, so it keeps the first
        // launch.
        if(PreferenceUtil.getLaunchTime(activity)==0){
		    PreferenceUtil.markLaunchTime(activity);
        }

        // Runs before proceed, so the link fields are already set when login starts.
        readStartInfo();

        // In the dialog branch proceed is not called here; the flow continues only from the
        // dialog's callbacks.
        if(!MsgService.isPushChannel(activity) && PreferenceUtil.isPushEnabled(activity)){
            AppInfo2.recordLaunch(activity);
            showFeeDialog();
        }else{
            AppInfo2.clearLaunchFlag(activity);
            proceed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resumeRefresh) {
            // Cleared before proceed, so a later resume does not start it again.
            resumeRefresh = false;
            proceed();
        }
        JPushInterface.onResume(activity);
        // Marked on every resume; StartupGate records step 3 only after step 0 is set.
        startupGate.markStep(3);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(activity);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        showShortToast("onNewIntent");
        super.onNewIntent(intent);

    }
    @Override
    protected void onDestroy() {
        Logger.logDebug(logTag, "ondestroy");
        if(stopped){
            Logger.logDebug(logTag, "ondestroy stopActivity");
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back press goes to ExitHandler instead of finishing the activity.
        exitHandler.onBackPressed();
    }

    /**
     * 以下是业务逻辑，启动
     */
    final void proceed() {

        /* 如果网络不可用，则返回提示 */
        if(!NetworkUtil.isNetworkAvailable(activity)){
            showShortToast("");
        }

        // Startup continues even when the network check above fails; the toast does not stop it.
        final String channelId = AppInfo2.getChannelId(activity);
        TrackingHelper.configureAppMeasurement(this, channelId);
        // Must run after feeChoice is final, because the event reports depend on it. Each call to
        // proceed starts these services and tasks again.
        initServices();

        DynamicImageLoader loader = new DynamicImageLoader(activity);
        loader.showPanel();

        QueryPhoneSectionsTask task = new QueryPhoneSectionsTask(this);
        task.start();

        SplashLoginTask loginTask = new SplashLoginTask(this);
        loginTask.setStatusView(statusView);
        loginTask.setShowLoading(false);
        loginTask.setEnforceMinDelay(true);
        loginTask.setCallback(announcementCallback);
        loginTask.start();
    }

    /** 后台的各服务的初始化启动 */
    private void initServices() {
        startService(new Intent(this, QasService.class));

        StatReporter.init(this, (short) 13, 0);
        StatReporter.installCrashHandler(this);
        // YES reports one event, YES_HIDE reports two, and NO or NONE report nothing.
        switch (feeChoice) {
            case YES:
                StatReporter.reportCustomEvent("", null, null);
                break;
            case YES_HIDE:
                StatReporter.reportCustomEvent("", null, null);
                StatReporter.reportCustomEvent("", null, null);
                break;
            default:
                break;
        }
    }

    /**
     * 跳转到主界面
     */
    private void openMainActivity() {
        // MainActivity starts in a new task, and extras are copied by "type": push copies
        // show_push_id if present, birthremind copies name, and jPush copies a field set chosen by
        // MsgType "1" or "2".
        final Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String type = getIntent().getStringExtra("type");
        if (!StringUtils.isEmpty(type)) {
            intent.putExtra("type", type);
            if (type.equals("push")) {
                String showPushId = getIntent().getStringExtra("show_push_id");
                if (showPushId != null){
                    intent.putExtra("show_push_id", showPushId);
                }
            }else if (type.equals("birthremind")) {
                String name = getIntent().getStringExtra("name");
                if (name != null){
                    intent.putExtra("name", name);
                }
            }else if(type.equals("jPush")){
                // For type jPush the start intent must carry MsgType, because a null extra would
                // make equals throw.
                if (getIntent().getStringExtra("MsgType").equals("1")) {
                    intent.putExtra("Title", getIntent().getStringExtra("Title"));
                    intent.putExtra("Content", getIntent().getStringExtra("Content"));
                    intent.putExtra("AppId", getIntent().getStringExtra("AppId"));
                    intent.putExtra("ObjId", getIntent().getStringExtra("ObjId"));
                    intent.putExtra("MsgType", getIntent().getStringExtra("MsgType"));
                } else if (getIntent().getStringExtra("MsgType").equals("2")) {
                    intent.putExtra("AppId", getIntent().getStringExtra("AppId"));
                    intent.putExtra("ObjId", getIntent().getStringExtra("ObjId"));
                    intent.putExtra("Webcontent", getIntent().getStringExtra("Webcontent"));
                    intent.putExtra("AppClassName", getIntent().getStringExtra("AppClassName"));
                    intent.putExtra("TransferCode", getIntent().getStringExtra("TransferCode"));
                    intent.putExtra("PerParameter", getIntent().getStringExtra("PerParameter"));
                    intent.putExtra("ThirdParameter", getIntent().getStringExtra("ThirdParameter"));
                    intent.putExtra("MsgType", getIntent().getStringExtra("MsgType"));
                }
            }
        }
        startActivity(intent);
        // Finishing removes the splash, so pressing back in MainActivity does not return here.
        finish();
    }

    @Override
        protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // For request code 1, OK opens wireless settings; any other result ends the stat session
        // and closes the splash.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    openWirelessSettings();
                }else{
                    StatReporter.sendSessionEnd();
                    finish();
                }
                break;
            case REQUEST_WIRELESS_SETTING:
                proceed();
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 首次资费提示
     */
    private void showFeeDialog() {
        // Each button (sure, ok, close and back press) has its own callback; the notice checkbox
        // is shown and checked by default.
        feeDialog = new BaseDialog(activity);
        feeDialog.setTitleText("");
        feeDialog.setContentText(getString(R.string.fee_toast));
        feeDialog.setSureText("");
        feeDialog.setSureCallback(new SplashInitCallback(this));
        feeDialog.setCancelText("");
        feeDialog.setOkCallback(new SplashDialogCallback(this));
        feeDialog.setCloseCallback(new SplashAltDialogCallback(this));
        feeDialog.setBackPressCallback(feeListener);
        feeDialog.setNoticeVisible(true);
        feeDialog.setCheckedByDefault(true);
        feeDialog.show();
    }

    /**
     * 退到后台并退出应用
     */
    final void exitToBackground(){
        // The task moves to the background before the app exits.
        moveTaskToBack(true);
        MyApplication.exitApp();
    }

    private void openWirelessSettings() {
        // Above API 10 (GINGERBREAD_MR1) it opens general settings and posts SplashTimeoutTask
        // after one second. Older versions open the WirelessSettings component for a result, and
        // that result reruns proceed.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            // A new Handler bound to the main thread posts the task before settings are opened.
            new Handler().postDelayed(new SplashTimeoutTask(this), 1000);

            startActivity(intent);
       } else {
            Intent intent = new Intent();
            ComponentName component = new ComponentName("com.android.settings","com.android.settings.WirelessSettings");
            intent.setComponent(component);
            intent.setAction("android.intent.action.VIEW");
            startActivityForResult(intent, REQUEST_WIRELESS_SETTING);
       }
    }

    int counter = 0;

    Handler handler = new Handler();
    Runnable pointAnimator = new SplashBannerTask(this);

    private void startPointAnimation() {
        // Six dots, matching the modulo 6 in highlightPoint.
        pointViews = new ImageView[6];

        pointViews[0] = (ImageView) findViewById(R.id.iv_loading_point1);
        pointViews[1] = (ImageView) findViewById(R.id.iv_loading_point2);
        pointViews[2] = (ImageView) findViewById(R.id.iv_loading_point3);
        pointViews[3] = (ImageView) findViewById(R.id.iv_loading_point4);
        pointViews[4] = (ImageView) findViewById(R.id.iv_loading_point5);
        pointViews[5] = (ImageView) findViewById(R.id.iv_loading_point6);
        // The first animation step runs 500 ms later; pointViews must be filled before that.
        handler.postDelayed(pointAnimator, 500);
    }

    void highlightPoint(int index) {
        // Callers may pass a growing count: 7 highlights dot 1. A negative index gives a negative
        // remainder that no dot matches, so every dot shows as unselected.
        index = index % 6;
        for(int i=0; i<6; i++){
            if(i == index){
                pointViews[i].setImageResource(R.drawable.point_sel);
            }else{
                pointViews[i].setImageResource(R.drawable.point_nor);
            }
        }
    }

    /**
     * 判断当前版本是否是8渠道
     */
    public static boolean isChannel8(Context context) {
        // The channel id must be non-null; the comparison is exact and case-sensitive, just like
        // isChannel1 below.
        String channelId = AppInfo2.getChannelId(context);
        boolean result = channelId.equals("channel8");
        return result;
    }

    /**
     * 判断当前版本是否是1渠道
     */
    public static boolean isChannel1(Context context) {
        String channelId = AppInfo2.getChannelId(context);
        boolean result = channelId.equals("channel1");
        return result;
    }

    /**
     * 读取外部链接启动时携带的参数
     */
    private void readStartInfo() {
        Logger.log(logTag, "getStartInfo");
        Intent intent = getIntent();

        // Only a launch with a data URI sets the link fields; otherwise they keep their earlier
        // static values.
        String scheme = intent.getScheme();
        Uri uri = intent.getData();
        Logger.log(logTag, "scheme:" + scheme);
        if (uri != null ) {
            Logger.log(logTag, "intent.getDataString() = " + intent.getDataString());
            Logger.log(logTag, "uri.getHost() = " + uri.getHost());
            Logger.log(logTag, "uri.getPath() = " + uri.getPath());
            Logger.log(logTag, "uri.getEncodedPath() = " + uri.getEncodedPath());
            Logger.log(logTag, "uri.getQuery = " + uri.getQuery());
            linkType = uri.getQueryParameter("LinkType");
            link = uri.getQueryParameter("Link");
            backUrl = uri.getQueryParameter("BackUrl");
            Logger.log(logTag, "linktype = " + linkType + ";; link = " + link + ";; backurl = " + backUrl);
        }
    }

    public void onShare(View view){
        HomePageUrlShareConfig loadConfig = PreferenceUtil.getShareConfig(activity);
        // A new gate drops every flag recorded so far, including a step 3 from an earlier resume.
        startupGate = new StartupGate();
        shareHelper = new ShareManager(activity);
        //配置标题
        if (loadConfig != null && !StringUtils.isEmpty(loadConfig.shareTitle)) {
            shareHelper.setTitle(loadConfig.shareTitle);
        }
        //配置缩略图
        if (loadConfig != null && !StringUtils.isEmpty(loadConfig.shareImg)) {
            shareHelper.setImageUrl(loadConfig.shareImg);
            shareHelper.setNetworkImage(true);
        } else{
            // Taken when there is no config or no share image.
            shareHelper.setSilent(true);
        }
        //配置文字
        if (loadConfig != null && !StringUtils.isEmpty(loadConfig.comString)) {
            shareHelper.setContent(loadConfig.comString);
        }
        //配置分享连接
        if (loadConfig != null && !StringUtils.isEmpty(loadConfig.shareLink)) {
            shareHelper.setSiteUrl(loadConfig.shareLink);
        }

        shareHelper.prepareContent();
        shareHelper.setCompleteListener(new ShareClickListener(this));
        shareHelper.setErrorListener(new ShareCancelListener(this));
        shareHelper.submitShare();
        shareHelper.share();
        // Step 0 is marked on the new gate after sharing starts, so a later onResume's step 3 is
        // then recorded.
        startupGate.markStep(0);
    }

    StartupGate startupGate = new StartupGate();

    // 记录启动过程中各步骤的状态，满足条件时进入主界面
    class StartupGate{
        /**
         * One flag per step number from 0 to 5; any other step throws
         * ArrayIndexOutOfBoundsException.
         */
        private boolean[] flags = {false, false, false, false, false, false};

        public void markStep(int step) {
            // Step 3 counts only after step 0 and then opens MainActivity if step 4 or 5 is
            // already set. Every other step is recorded without condition.
            if(step==3){
                if(flags[0]){
                    flags[step] = true;
                    if(flags[4] || flags[5]) {
                        openMainActivity();
                    }
                }
            }else{
                flags[step] = true;
            }

            // After step 4 or 5 is recorded, MainActivity opens when step 0 was never marked, or
            // when step 2 or 3 is set. Example: with no share, markStep(4) opens at once. After
            // onShare (step 0), markStep(4) waits until a resume sets step 3.
            if(step == 4 || step == 5) {
                if (!flags[0] || flags[2] || flags[3]) {
                    openMainActivity();
                }
            }
        }
    }

    /** 资费弹窗选项 */
    enum FeeChoice {
        /**
         * NONE is the starting value; initServices acts only on YES and YES_HIDE.
         */
        NONE, YES, NO, YES_HIDE
    }
}
