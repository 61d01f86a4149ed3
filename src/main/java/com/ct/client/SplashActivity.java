/*
 * Runs the launch screen: shows a dynamic splash image and six blinking dots, records first-launch
 * state, and copies deep-link query parameters into static fields. If the fee-tip preference is on
 * and the fee tip is not yet confirmed, a modal fee dialog comes first. Otherwise loadStartupData
 * starts the statistics services and a LoginTask2 whose outcome goes to loadListener. A
 * StartupGate records numbered stage flags and calls startMainActivity once certain combinations
 * are set. startMainActivity forwards push-related extras to MainActivity and finishes this
 * screen. Settings round trips, request codes 1 and 2 in onActivityResult and pendingRestart in
 * onResume all lead back into loadStartupData.
 */
package com.ct.client;

import com.ct.client.widget.DismissCallback;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.Logger;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.common.Toolkits;
import com.ct.client.common.TrackingHelper;
import com.ct.client.common.flow.ExitHandler;
import com.ct.client.communication.response.model.HomePageUrlShareConfig;
import com.ct.client.communication.task.LoginTask2;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.share.ShareManager;
import com.ct.client.widget.DynamicImageLoader;
import com.ct.client.widget.MessageDialog;
import com.mellerex.analytics.event.StatisticsAgent;
import com.mellerex.appstat.QasService;

public class SplashActivity extends MyActivity {

	// 启动画面闪动的点
	private ImageView[] loadingPoints;
	/**
	 * Read only by initServices: YES sends one statistics event, YES_HIDE sends two, and NONE or
	 * NO send none.
	 */
	AgreementState agreementState = AgreementState.NONE;

	private boolean activityStopped = false;
	private ExitHandler exitHandler;

	// 显示登录状态
	private TextView loginStatusView;


	/**
	 * Receives the result of the LoginTask2 started in loadStartupData.
	 */
	ResultCallback loadListener = new SplashCallback(this);

	/**
	 * Dismiss callback of the fee dialog built in showFeeDialog.
	 */
	private DismissCallback feeListener = new SplashAlertListener(this);

	private DismissCallback dialogListener = new SplashAlertDismissListener(this);
	MessageDialog feeDialog;
	MessageDialog promptDialog;
	/**
	 * When true, the next onResume clears it and reruns loadStartupData. It is cleared first so a
	 * later resume does not load a second time.
	 */
	boolean pendingRestart = false;


	private ShareManager shareHelper;

	/**
	 * Replaced with a fresh instance in onShare, which discards every stage flag recorded before
	 * the share.
	 */
	StartupGate startGate = new StartupGate();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash);
		trackPage = false;
		defaultEnabled = false;
		if ( Logger.enabled) {
			showLongToast("");
		}
		MyApplication.keepActivities = true;
		exitHandler = new ExitHandler(this);

		// 背景图片：启动图/activity_splash加载图片
		ImageView    logo = (ImageView) findViewById(R.id.iv_splash_image);
		DynamicImageLoader loader = new DynamicImageLoader(activity);
		boolean result = loader.loadImage(logo, "SPLASH_VIEW");

		// 版本号
		TextView version = (TextView) findViewById(R.id.tv_version);
		version.setText("" + Toolkits.getAppVersionName(activity));
		if (!result && !isChannel8(activity)) {
			version.setVisibility(View.GONE);
		} else {
			version.setVisibility(View.GONE);
		}
		// 闪动加载点
		startLoadingAnimation();
		
		// 登录状态
		loginStatusView = (TextView) findViewById(R.id.tv_login_status);

		// The flag is cleared before the shortcut work, so the shortcut step is attempted only on
		// the launch where the flag is still set, even if that step fails.
		if (PreferenceUtil.isFirstLaunch(activity)) {
			// 如果是第一次启动，先移除桌面快捷方式，再创建
			PreferenceUtil.setFirstLaunch(activity, false);
			// Builds on channel1 skip shortcut handling. Other builds remove and re-add the
			// shortcut only when hasLauncherShortcut reports none.
			if (!isChannel1(activity)) {
				if (!Toolkits.hasLauncherShortcut(activity)) {
					Toolkits.removeDesktopShortcut(activity);
					Toolkits.addDesktopShortcut(activity, R.drawable.icon_zt_hg);
				}
			}
		}

		// Zero means no time is stored yet, so only the first launch's time is saved and later
		// launches keep it.
		if (PreferenceUtil.getFirstLaunchTime(activity) == 0) {
			// 第一次启动，标记时间
			PreferenceUtil.saveFirstLaunchTime(activity);
		}

		Toolkits.logActivityInfo(this);

		// Runs before the fee-dialog choice, so the link fields are filled on both branches.
		readStartIntent();
		// feeTipConfirmed is a static application flag. Once it is set, the dialog is skipped for
		// the rest of the process even when this activity is recreated.
		if (PreferenceUtil.isFeeTipEnabled(activity) && !MyApplication.feeTipConfirmed) {
			// 弹出提示
			showFeeDialog();
		} else {
			loadStartupData();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (pendingRestart) {
			pendingRestart = false;
			loadStartupData();
		}
		JPushInterface.onResume(activity);
		// Stage 3 is kept only if stage 0 is already set. The main screen then opens at once if
		// stage 4 or 5 is also set.
		startGate.setState(3);
		

	}
	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the push SDK's onResume call above.
		JPushInterface.onPause(activity);
		
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onDestroy() {
		Logger.info(logTag, "ondestroy");
		if (activityStopped) {
			Logger.info(logTag, "ondestroy stopActivity");
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		exitHandler.onBackPressed();
	}

	/**
	 * 加载启动数据
	 */
	final void loadStartupData() {

		// Being offline only shows a toast; the login task below still runs.
		if (!Toolkits.isNetworkAvailable(activity)) {
			showShortToast("");
			}

		// Tracking is configured with the channel id before this page is recorded.
		TrackingHelper.configure(this, Toolkits.getChannelId(activity));
		TrackingHelper.startActivity(getClass().getName());



		initServices();

		// 处理动态启动图
		DynamicImageLoader loader = new DynamicImageLoader(activity);
		loader.showPanel();
		// The login runs without its own dialog and writes its progress into the splash status
		// text. Its outcome reaches loadListener rather than returning here.
		LoginTask2 loginTask = new LoginTask2(this);
		loginTask.setStatusView(loginStatusView);
		loginTask.setShowDialog(false);
		loginTask.setWaitMinimum(true);
		loginTask.setResultListener(loadListener);
		loginTask.execute();
	}
	/**
	 * services初始化
	 */
	private void initServices() {
		// 开启统计模块
		startService(new Intent(this, QasService.class));
		StatisticsAgent.init(this, (short) 13, 0);
		StatisticsAgent.start(this);
        // agreementState decides how many statistics events are sent; see the field comment.
        switch (agreementState) {
            case YES_HIDE:
            	StatisticsAgent.onEvent("", null, null);
            	StatisticsAgent.onEvent("", null, null);
            	break;
            case YES:
            	StatisticsAgent.onEvent("", null, null);
            	break;
            default:
            	break;
        }
	}

	private void startMainActivity() {

		Intent intent = new Intent(activity, MainActivity.class);
		// MainActivity starts with NEW_TASK, and finish below removes the splash, so Back from the
		// main screen does not return here.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// Only a non-empty type is forwarded. "push" adds show_push_id, "birthremind" adds name,
		// and "jPush" copies one set of extras for MsgType "1" and a web-oriented set for MsgType
		// "2".
		String type = getIntent().getStringExtra("type");
		if (!Toolkits.isEmptyString(type)) {
			intent.putExtra("type", type);
			if (type.equals("push")) {
				String objId = getIntent().getStringExtra("show_push_id");
				if (objId != null) {
					intent.putExtra("show_push_id", objId);
				}
			} else if (type.equals("birthremind")) {
            	String birthName = getIntent().getStringExtra("name");
            	if (birthName != null) {
                	intent.putExtra("name", birthName);
            	}
            }else if (type.equals("jPush")) {
    			if (getIntent().getStringExtra("MsgType").equals("1")) {
    				intent.putExtra("Title", getIntent().getStringExtra("Title"));
    				intent.putExtra("Content", getIntent().getStringExtra("Content"));
    				intent.putExtra("AppId", getIntent().getStringExtra("AppId"));
    				intent.putExtra("ObjId", getIntent().getStringExtra("ObjId"));
    				intent.putExtra("MsgType", getIntent().getStringExtra("MsgType"));
    			}else if (getIntent().getStringExtra("MsgType").equals("2")) {
    				intent.putExtra("AppId", getIntent().getStringExtra("AppId"));
    				intent.putExtra("ObjId", getIntent().getStringExtra("ObjId"));
    				intent.putExtra("Webcontent", getIntent().getStringExtra("Webcontent"));
    				intent.putExtra("TransferCode", getIntent().getStringExtra("TransferCode"));
    				intent.putExtra("PerParameter", getIntent().getStringExtra("PerParameter"));
    				intent.putExtra("ThirdParameter", getIntent().getStringExtra("ThirdParameter"));
    				intent.putExtra("MsgType", getIntent().getStringExtra("MsgType"));
    			}
    		}
		}
		
		startActivity(intent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Request 1: RESULT_OK continues to the network settings. Any other result stops
		// statistics and closes the splash.
		case 1:
			if (resultCode == RESULT_OK) {
				// 继续网络设置
				openSettings();
			} else {
				StatisticsAgent.exit();
				finish();
			}
			break;

		// Request 2 comes back from the wireless settings screen, opened for result on older
		// platforms.
		case 2:
			// 网络设置完成
			loadStartupData();
			break;

		default:
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * 信息费提示弹窗
	 */
	private void showFeeDialog() {
		feeDialog = new MessageDialog(activity);
		feeDialog.setTitleText("");
		feeDialog.setMessageText(getString(R.string.fee_toast));
		feeDialog.setConfirmText("");
		feeDialog.setCancelCallback(new SplashInitCallback(this));
		feeDialog.setCancelText("");
		// Confirm, cancel, extra and dismiss each get their own listener built with this activity.
		// setModal keeps the user in the dialog until one of them is used.
		feeDialog.setConfirmCallback(new SplashPromptListener(this));
		feeDialog.setExtraListener(new SplashNoticeListener(this));
		feeDialog.setDismissCallback(feeListener);
		feeDialog.setModal(true);
		feeDialog.setMessageScrollable(true);
		feeDialog.show();
	}

	final void exitApp() {
		// The task is moved to the background before the application-wide exit runs.
		moveTaskToBack(true);
		MyApplication.exitApp();
	}

	private void openSettings() {
		// 跳转到手机网络设置界面
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			// 3.0以上打开设置界面
			Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
			Handler mHandler = new Handler();
			mHandler.postDelayed(new SplashTimeoutTask(this), 1000);
			startActivity(intent);
		} else {
			Intent intent = new Intent();
			ComponentName cm = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
			intent.setComponent(cm);
			intent.setAction("android.intent.action.VIEW");
			startActivityForResult(intent, 2);
		}
	}

	/**
	 * Six dot views; the first animation tick is posted 500 ms after creation through dotAnimator.
	 */
	private void startLoadingAnimation() {
		loadingPoints = new ImageView[6];

		loadingPoints[0] = (ImageView) findViewById(R.id.iv_loading_point1);
		loadingPoints[1] = (ImageView) findViewById(R.id.iv_loading_point2);
		loadingPoints[2] = (ImageView) findViewById(R.id.iv_loading_point3);
		loadingPoints[3] = (ImageView) findViewById(R.id.iv_loading_point4);
		loadingPoints[4] = (ImageView) findViewById(R.id.iv_loading_point5);
		loadingPoints[5] = (ImageView) findViewById(R.id.iv_loading_point6);

		handler.postDelayed(dotAnimator, 500);
	}

	void updateLoadingPoint(int index) {
		// The index wraps modulo 6, so index 7 selects the second dot and the other five show the
		// normal image. A negative index gives a negative remainder, and then no dot is selected.
		int i = index % 6;
		for (int x = 0; x < 6; x++) {
			if (x == i) {
				loadingPoints[x].setImageResource(R.drawable.point_sel);
			} else {
				loadingPoints[x].setImageResource(R.drawable.point_nor);
			}
		}
	}

	public static boolean isChannel1(Context context) {
		String id = Toolkits.getChannelId(context);
		// Exact string comparison against the build's channel id.
		return id.equals("channel1");
	}
	public static boolean isChannel8(Context context) {
		String id = Toolkits.getChannelId(context);
		return id.equals("channel8");
	}

	private void readStartIntent() {
		Logger.debug(logTag, "getStartInfo");
		Intent intent = getIntent();
		// The scheme is only logged; routing data comes from the query parameters below.
		String action = intent.getScheme();
		Uri uri = intent.getData();
		Logger.debug(logTag, "scheme:" + action);

		if (uri != null) {
			Logger.debug(logTag, "intent.getDataString() = " + intent.getDataString());
			Logger.debug(logTag, "uri.getHost() = " + uri.getHost());
			Logger.debug(logTag, "uri.getPath() = " + uri.getPath());
			Logger.debug(logTag, "uri.getEncodedPath() = " + uri.getEncodedPath());
			Logger.debug(logTag, "uri.getQuery = " + uri.getQuery());
			// A parameter missing from the URI yields null. Without a data URI the static fields
			// keep whatever an earlier launch in this process stored.
			linkType = uri.getQueryParameter("LinkType");
			link = uri.getQueryParameter("Link");
			backUrl = uri.getQueryParameter("BackUrl");
			Logger.debug(logTag, "linktype = " + linkType + ";; link = " + link + ";; backurl = " + backUrl);
		}
	}

	/**
	 * Static, so these values outlive this activity instance and are shared across the process.
	 */
	public static String linkType = "";// 链接类型
	public static String link = "";// 链接地址

	public static String backUrl = "";// 回传地址
	public void onShare(View v) {
		// The config may be null. Each share field is applied only when the config exists and that
		// field passes isNullString.
		HomePageUrlShareConfig cfg = PreferenceUtil.getShareConfig(activity);
		// A fresh gate is created before sharing, and stage 0 is set only after the share call
		// below returns.
		startGate = new StartupGate();
		
		shareHelper = new ShareManager(activity);
		if(cfg != null && !Toolkits.isNullString(cfg.shareTitle)){
			shareHelper.setTitle(cfg.shareTitle);
		}
		if(cfg != null && !Toolkits.isNullString(cfg.shareImg)){
			shareHelper.setImageUrl(cfg.shareImg);
			shareHelper.setNetworkImage(true);

		}else{
			// Without a configured image, the share falls back to silent mode instead of a network
			// image.
			shareHelper.setSilent(true);
		}
		if(cfg != null && !Toolkits.isNullString(cfg.comString)){
			shareHelper.setContent(cfg.comString);
		}
		if(cfg != null && !Toolkits.isNullString(cfg.shareLink)){
			shareHelper.setSiteUrl(cfg.shareLink);
		}
		shareHelper.prepareContent();
		shareHelper.setCompleteListener(new ShareClickListener(this));
		shareHelper.setErrorListener(new ShareCancelListener(this));
		shareHelper.submitShare();
		shareHelper.share();
		startGate.setState(0);
	}

	// 动画延时任务
	Handler handler = new Handler();
	int dotIndex = 0;
	/**
	 * Posted first by startLoadingAnimation on the handler above.
	 */
	Runnable dotAnimator = new SplashAnimationTask(this);

	enum AgreementState {
		NONE, YES, NO, YES_HIDE
	}

	/**
	 * 启动门控，各阶段条件满足后进入首页。
	 */
	class StartupGate {
		
		/**
		 * One flag per stage number 0 to 5, all false when the gate is built. A stage number
		 * outside 0 to 5 throws ArrayIndexOutOfBoundsException.
		 */
		private boolean[] flags = {false, false, false, false, false, false};
		/**
		 * Trace on a fresh gate: setState(4) finds stage 0 unset and opens the main screen at
		 * once. After onShare sets stage 0, setState(5) waits; a later setState(3) then records 3
		 * and, seeing 5, opens the main screen. A call with stage 3 can open it only in its first
		 * block.
		 */
		public void setState(int reason){
			if(reason == 3){
				if(flags[0]){
					flags[reason] = true;
					if(flags[4] || flags[5]){
						startMainActivity(); // 进入首页
					}
				}
			}else{
				flags[reason] = true;
			}
			if(reason != 4 && reason != 5){
				if(reason == 2 && !flags[4] && flags[5]){
				}
			}else if(!flags[0] || flags[2] || flags[3]){
				startMainActivity(); // 进入首页
			}
		}
	}
}
