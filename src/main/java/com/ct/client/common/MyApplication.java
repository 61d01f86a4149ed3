/*
 * Application entry point that sets up process-wide state in onCreate and keeps static references
 * that every screen reads. In order, it initialises device and encryption data, one shared
 * CallbackFactory under several field names, crash handling, the image loader, optional push
 * services, favorites, promotions and the message/contact module, and finally starts the call-log
 * observer service. It also keeps a list of live activities, filled by the base activity classes
 * through registerActivity and unregisterActivity, which finishAllActivities, openMainTab, exitApp
 * and hasMainActivity walk. scheduleDelayedTask debounces a background task posted from the base
 * activities' resume and pause callbacks.
 */
package com.ct.client.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import cn.raltenex.anchovy.whale.Whale;
import cn.jpush.android.api.JPushInterface;

import com.zentarel.client.MainActivity;
import com.zentarel.client.R;
import com.zentarel.client.SplashActivity;
import com.ct.client.common.util.AppInfo2;
import com.ct.client.common.util.DeviceInfo;
import com.ct.client.communication.CallbackFactory;
import com.ct.client.communication.DataCache;
import com.ct.client.jni.Encrypt;
import com.ct.client.kefu.push.PushManager;
import com.ct.client.myinfo.favorite.FavoriteManager;
import com.ct.client.promotion.PromotionNavigator;
import com.ct.client.push.MsgService;
import com.ct.client.recharge.ReChargeMainActivity;
import com.ct.client.update.UpdateNotification;
import com.ct.client.widget.item.ShortcutManager;
import com.ct.client.xiaohao.contact2.ContactUtils;
import com.ct.client.xiaohao.message.ContactInfo;
import com.ct.client.xiaohao.message.ThreadUris;
import com.ct.client.xiaohao.message.util.DraftCache;
import com.ct.client.xiaohao.message.util.MessageUtil;
import com.ct.client.xiaohao.model.XiaohaoModel;
import com.mellerex.stats.report.StatReporter;

import java.util.LinkedList;
import java.util.List;

public class MyApplication extends Application {

	public static String cacheDir;
	public static String userAgent;//同cacheDir(旧名)，请求的User-Agent
	public static boolean keepActivities = false;//为false时，除启动页、主页和充值页外新注册的Activity会被结束
	public static boolean netCheckEnabled = true;
	public static boolean cacheEnabled = true;
	public static boolean firstRun = false;
	public static boolean loggedOut = false;
	/**
	 * Each base activity adds itself in onCreate and removes itself in onDestroy.
	 */
	private static List<Activity> activityStack = new LinkedList<Activity>();
	public static int memoryClassMb = 64;//应用可用内存大小
	public static boolean mapEnabled = false;
	/** 本次运行中资费提示已确认（旧版启动页读取） */
	public static boolean feeTipConfirmed = false;
	public static boolean needRelogin = false;
	public static boolean offlineMode = false;
	public static boolean whaleEnabled = true;//开启鼠鲸
	public static boolean splashEnabled = true;
	public static boolean exitOnClose = false;
	public static boolean locationEnabled = false;
	public static boolean flagP = false;//推送调试日志
	public static boolean onlineServiceEnabled = true;//更多页显示在线客服
	public static boolean wifiCardEnabled = false;//天翼商店显示WiFi卡入口
	public static boolean crashLogEnabled = true;//崩溃日志收集(CrashHandler)
	public static boolean useOldInfoPage = false;//侧边栏打开旧版我的账户

	public static String clientInfo;//客户端信息
	public static String lastActivityName;//最近注册的Activity类名
	public static Context appContext;//应用程序上下文
	public static CallbackFactory commManager;
	public static CallbackFactory communicationManager;//同一会话(旧名)
	public static CallbackFactory userInfo;//同一会话(旧名)
	public static CallbackFactory UserInfo;//同一会话(旧名)
	public static CallbackFactory loginInfo;//同一会话(旧名)
	public static CallbackFactory session;//同一会话(旧名)
	public static CallbackFactory app;//同一会话(旧名)
	public static DataCache dataCache = new DataCache();//旧版会话缓存
	public static com.ct.client.model.FavoriteManager storage;//旧版收藏图标
	public static ShortcutManager loadingDialog;//快捷图标
	public static PushManager kefuPushManager;//推送
	public static String encryptKey = "";//加密字串
	public static XiaohaoModel xiaohaoModel;//智能小号模块
	public static XiaohaoModel userSettings;//同xiaohaoModel(旧名)
	public static UploadHandler preferences;//登录后上传

	@Override
	public void onCreate() {
		super.onCreate();
		DeviceInfo.init(this);
		//
		appContext = this.getApplicationContext();
		encryptKey = Encrypt.getEncryptKey(this);//加密初始化
		preferences = new UploadHandler(appContext);
		// All seven fields point at one CallbackFactory, so state set through any of these names
		// is seen through all of them.
		commManager = communicationManager = userInfo = UserInfo = loginInfo = session = app = new CallbackFactory();
		//
		clientInfo = buildClientInfo();//客户端信息
		// Example: device tag D and app tag A give "D/A" for both fields.
		userAgent = cacheDir = DeviceInfo.getDeviceTag() + "/" + AppInfo2.getAppTag(appContext);
		StatReporter.setContext(appContext);

		loadingDialog = new ShortcutManager(appContext);//快捷图标

		//获取应用可用内存大小
		memoryClassMb = AppInfo2.getMemoryClass(appContext);

		//发生未捕获异常时，进行处理
		CrashHandler crashHandler = CrashHandler.getInstance();
		// Installed before the image loader and push setup, so it is already in place while the
		// later startup steps run.
		crashHandler.init(appContext);

		AsyncBitmapLoader.initImageLoader(appContext);

		// Push services start only when the process is the push channel or push is enabled in
		// preferences. The customer-service PushManager below is created either way.
		if (MsgService.isPushChannel(appContext) || PreferenceUtil.isPushEnabled(appContext)) {
			//启动鼠鲸
			if (whaleEnabled) {
				Whale.start(getApplicationContext());
			}
			if (Logger.isDebug) {
				JPushInterface.setDebugMode(true);
			}
			JPushInterface.init(getApplicationContext());
			Logger.d("Request", "MyApplication初始化");
		}
		kefuPushManager = PushManager.getInstance(appContext);

		//收藏管理初始化
		FavoriteManager.setContext(appContext);

		//促销导航初始化
		PromotionNavigator.setContext(appContext);

		//智能小号
		ContactUtils.source = ContactUtils.SourceType.XIAOHAO;
		userSettings = xiaohaoModel = new XiaohaoModel();
		ContactInfo.init(appContext);
		ThreadUris.init(appContext);
		DraftCache.init(appContext);
		MessageUtil.init(appContext);
		//启动通话记录监听服务
		startService(serviceIntent = new Intent("com.ct.client.xiaohao.calllog.ContentObserverService").setPackage(getPackageName()));
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		// Uses the intent stored by onCreate. Android does not call onTerminate on production
		// devices, so this stop is not reached there.
		stopService(serviceIntent);
	}

	/**
	 * 注册Activity到任务栈中
	 */
	public static void registerActivity(Activity activity) {
		// The name is recorded and the activity added before the keep check, so an activity
		// finished here stays listed until its onDestroy unregisters it.
		lastActivityName = activity.getClass().getName();
		activityStack.add(activity);
		if (keepActivities
				|| activity instanceof SplashActivity
				|| activity instanceof MainActivity
				|| activity instanceof ReChargeMainActivity) {
			return;
		}
		activity.finish();
	}

	/**
	 * 脱离任务栈
	 */
	public static void unregisterActivity(Activity activity) {
		activityStack.remove(activity);
	}

	/**
	 * 结束任务栈中除MainActivity外的全部Activity，MainActivity则刷新状态
	 */
	public static void finishAllActivities() {
		// finish only schedules destruction, and unregisterActivity runs later from onDestroy, so
		// this loop does not change the list it walks. MainActivity stays open and refreshes
		// instead.
		for (Activity activity : activityStack) {
			if (activity instanceof MainActivity) {
				((MainActivity) activity).refreshMainState();
			} else {
				activity.finish();
			}
		}
	}

	/**
	 * 打开指定标签
	 */
	public static void openMainTab(int which, String params) {
		// which values: 0 and 1 toggle the home panels, 2, 3, 5 and 6 switch tabs, and 4 passes
		// params to showPromotion. For any other value no tab changes, but every non-main activity
		// is still finished.
		for (Activity activity : activityStack) {
			if (activity instanceof MainActivity) {
				switch (which) {
					case 0:
						((MainActivity) activity).toggleHomeHuan();
						break;
					case 1:
						((MainActivity) activity).toggleHomeGo();
						break;
					case 2:
						((MainActivity) activity).setCurrentTab(R.id.tab_query);
						break;
					case 3:
						((MainActivity) activity).setCurrentTab(R.id.tab_mall);
						break;
					case 4:
						((MainActivity) activity).showPromotion(params);
						break;
					case 5:
						((MainActivity) activity).setCurrentTab(R.id.tab_more);
						break;
					case 6:
						((MainActivity) activity).setCurrentTab(R.id.tab_home_mask);
						break;
				}
			} else {
				activity.finish();
			}
		}
	}

	public static void exitApp() {
		// 删除通知
		UpdateNotification.cancelNotification();
		for (Activity activity : activityStack) {
			activity.finish();
		}
		TrackingHelper.trackQuit();
		StatReporter.sendSessionEnd();

		// Ends the process, so the tracking and session-end reports above are made before it.
		System.exit(0);
	}

	private String buildClientInfo() {
		// Example: app tag A, channel C and device tag D give "#A#C#D#". Relies on appContext,
		// which onCreate sets before calling this.
		String pkgInfo = "#"
				+ AppInfo2.getAppTag(appContext) + "#"
				+ AppInfo2.getChannelTag(appContext) + "#"
				+ DeviceInfo.getDeviceTag() + "#";
		return pkgInfo;
	}

	static Handler handler = new Handler();
	private static Runnable deferredTask = new BackgroundCheckTask();

	public static void scheduleDelayedTask() {
		// Debounce: the pending run is removed first, so a pause followed by a resume within 300
		// ms (as when one activity opens another) runs the task once, 300 ms after the last call.
		handler.removeCallbacks(deferredTask);
		handler.postDelayed(deferredTask, 300);//防抖，延迟300毫秒执行
	}

	static Runnable cleanupTask = new ExitTask();

	public static int getActivityCount() {
		return activityStack.size();
	}

	/**
	 * Linear scan that returns true as soon as any registered activity is a MainActivity.
	 */
	public static boolean hasMainActivity() {
		for (Activity activity : activityStack) {
			if (activity instanceof MainActivity) {
				return true;
			}
		}

		return false;
	}

	private Intent serviceIntent;
}
