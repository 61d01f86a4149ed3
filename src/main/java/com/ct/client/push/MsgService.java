/*
 * Keeps a polling cycle for push messages running. An AlarmManager alarm broadcasts PUSH_START,
 * and the registered PushStartReceiver posts taskRunnable to handler. StartTaskRunnable then runs
 * pushTask on a new thread, and PushTimerTask sends the GetPushResponse back to handler.
 * PushHandler stores the next ask time through PreferenceUtil, calls scheduleTask to arm the next
 * alarm and passes the response to showPushMsg. That stored next ask time is the state the steps
 * share: each finishing step writes it and scheduleTask only reads it. doLogin fills the shared
 * MyApplication.communicationManager by trying the CtwapInfoRequest lookup, the IMSI lookup and
 * the saved number and password, in that order.
 */
package com.ct.client.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;

import com.ct.client.birthremind.BirthAlarmScheduler;
import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.request.CtwapInfoRequest;
import com.ct.client.communication.request.ImsiInfoRequest;
import com.ct.client.communication.request.LoginInfoRequest;
import com.ct.client.communication.request.Request;
import com.ct.client.communication.response.CtwapInfoResponse;
import com.ct.client.communication.response.GetPushResponse;
import com.ct.client.communication.response.ImsiInfoResponse;
import com.ct.client.communication.response.LoginInfoResponse;
import com.ct.client.communication.response.model.PushMsgItem;
import com.ct.client.flowservice.FlowAlarmScheduler;

import java.util.Random;
import java.util.TimerTask;

public class MsgService extends Service {
	
	/**
	 * The service itself, read by the helper classes as service.context.
	 */
	Context context = this;
	private FlowAlarmScheduler flowMonitor;
	private BirthAlarmScheduler birthRemindManager;
	private PendingIntent pushPendingIntent;
	private AlarmManager alarmManager;
	private Intent pushIntent;
	private PushStartReceiver pushReceiver = new PushStartReceiver();
	/**
	 * The no-argument Handler constructor binds to the Looper of the constructing thread, which
	 * for a Service is the main thread, so PushHandler's handling and the posted taskRunnable run
	 * there.
	 */
	Handler handler = new PushHandler(this);
	/**
	 * Run on a fresh Thread each cycle by StartTaskRunnable.
	 */
	TimerTask pushTask = new PushTimerTask(this);
	Runnable taskRunnable = new StartTaskRunnable(this);

    /**
     * Channel ids of push builds; isPushChannel compares the device's channel id against each
     * entry with exact string equality.
     */
    public static final String[] channelNames = new String[]{
            "channel17",
            "channel57",
            "channel179",
            "channel212",
            "channel213",
            "channel229",
            "channel235",
            "channel243",
            "channel249",
            "channel250",
            "channel255",
            "channel257",
            "channel258",
            "channel259",
            "channel260",
            "channel262",
            "channel263",
            "channel264",
            "channel265",
            "channel266",
            "channel267",
            "channel268",
            "channel269",
            "channel270",
            "channel271",
            "channel272",
            "channel273",
            "channel274",
            "channel275",
            "channel276",
            "channel277",
            "channel278",
            "channel293"
    };

	/*
	 * 启动时注册闹铃
	 */
	@Override
	public void onCreate() {
		if(MyApplication.flagP)Toolkits.writeLog("MsgService被开启调用onCreate");
		// Must be assigned before scheduleTask below, which calls alarmManager.set.
		alarmManager = (AlarmManager) context.getSystemService(ALARM_SERVICE);
		scheduleTask();//注册生成闹铃
		// The flow and birthday alarms are cancelled and then started again each time the service
		// is created.
		flowMonitor = new FlowAlarmScheduler(context);
		flowMonitor.cancelAlarms();
		flowMonitor.startAlarms();
		birthRemindManager = new BirthAlarmScheduler(context);
		birthRemindManager.cancelAlarms();
		birthRemindManager.startAlarms();
		// The receiver is registered at runtime, so PUSH_START broadcasts are acted on only while
		// this service instance is alive; onDestroy unregisters it.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("PUSH_START");
		registerReceiver(pushReceiver, intentFilter);
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(pushReceiver);
		if(MyApplication.flagP)Toolkits.writeLog("MsgService被关闭");
		super.onDestroy();
	}

	/**
	 * 启动服务时调用这个方法 <br>
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// For builds outside channelNames nothing happens here, and polling still runs from the
		// alarm that onCreate armed.
		if (isPushChannel(context)) {
			// doLogin makes blocking network requests, so it runs on its own thread; scheduleTask
			// below runs at once without waiting for it.
			new Thread(new Runnable() {
				@Override
				public void run() {
					doLogin();
				}
			}).start();
			scheduleTask();
		}
		// START_STICKY asks the system to recreate the service after it is killed, which runs
		// onCreate again and re-arms the alarm.
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; the service is only started.
		return null;
	}

	/**
	 * 调整闹铃并注册接收重复执行的广播 <br>
	 */
	final void scheduleTask() {
        // Turns the stored absolute next ask time into a delay from now and arms a one-shot alarm
        // for it.
        long delay;
		long nextAskTime = PreferenceUtil.getNextAskTime(context);
        delay = nextAskTime - System.currentTimeMillis();
		if(MyApplication.flagP)Toolkits.writeLog("scheduleTask打印nextAskTime和delay的值 nextAskTime："+nextAskTime+" delay："+delay);
		// 604800000 ms is seven days. A later stored time is replaced by a fresh getGapMs gap,
		// which is also written back; for example, a time ten days ahead becomes two minutes ahead
		// on an ordinary call.
		if(delay > 604800000){//下次查询时间超过一周时重新设置delay
            delay = getGapMs();
            PreferenceUtil.setNextAskTime(context, System.currentTimeMillis() + delay);
			if(MyApplication.flagP)Toolkits.writeLog("某些原因(平台或者未知异常)导致下次查询时间超过一周 则设置新的delay："+delay);
		}

		// A stored time already in the past gives delay 0, so the alarm fires about one second
		// from now because of the extra 1000 ms below.
		if (delay < 0){
			delay = 0;
			if(MyApplication.flagP)Toolkits.writeLog("某些原因delay<0 则设置新的delay为0："+delay);
		}
		
		// The same action, request code 0 and flags 0 on every call yield the same PendingIntent,
		// and AlarmManager.set replaces an alarm already set for it, so each call moves the
		// pending alarm rather than adding one. RTC does not wake a sleeping device.
		pushIntent = new Intent("PUSH_START");
		pushPendingIntent = PendingIntent.getBroadcast(context, 0, pushIntent, 0);
		alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + delay + 1000,
				pushPendingIntent);
	}

	/**
	 * 是否需要弹出框提示推送消息 <br>
	 */
	void showPushMsg(GetPushResponse resp) {
		// Nothing is shown unless the response carries a message item whose link passes
		// isLinkLegal; otherwise an error is logged.
		if (resp != null && resp.getMsg() != null && resp.getMsg().isLinkLegal(context)) {
            if (!resp.hasMsg()) {
                Logger.info("MsgService", "消息体为空~");
            } else {
                PushMsgItem msgItem = resp.getMsg();
                // The message is stored before it is shown, so it can later be read back by id
                // through PushMsgDatabase.getMsgById, as StarterReceiver does.
                new PushMsgDatabase(context).save(resp.getMsg());

                // With the main activity present and the app in active use, the message pops up as
                // a dialog; otherwise it becomes a notification with its id and title.
                if (MyApplication.hasMainActivity() && !Toolkits.isAppInactive(context)) {
                    // 主界面还在 并且用户同时在操作界面时 直接弹出推送消息
                    Intent intent = new Intent(context, ShowPushMsgActivity.class);
                    // Required when starting an activity from a Service context, which has no task
                    // of its own.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("MSG_DATA", msgItem);
                    startActivity(intent);
                } else {
                    new NotificationHelper(context).show(msgItem.getId(), msgItem.getTitle());
                }
            }
		}
        else {
            Logger.error("MsgService", "showPushMsg: 消息参数异常");
        }
	}

	/**
	 * Static, so the count spans every MsgService instance in the process and survives the service
	 * being recreated while the process lives.
	 */
	static private int requestCount = 1;

	/**
	 * 随机生成下次发送请求的间隔时间 <br>
	 * 
	 * @return millisec
	 */
	final long getGapMs() {
        // Every fourth call (when requestCount is 4, 8, 12 and so on) returns a random 60 to 299
        // minutes; other calls return two minutes. Starting from 1, the first three calls give
        // 120000 ms and the fourth gives, say, 137 minutes.
        long gap;
		if (requestCount % 4 == 0) {
            gap = randomInRange(60, 300) * 60000;
		} else {
            gap = 60000 * 2;
		}
        requestCount++;
		if(MyApplication.flagP)Toolkits.writeLog("来自getGapTimsMs—某些原因设置新的gap："+gap);
		return gap;
	}
	 
	/**
	 * 获得两数之间的随机数 <br>
	 */
	private long randomInRange(int low, int high) {
		// Returns a value in [low, high) because nextInt excludes its bound; equal or reversed
		// bounds return high.
		if (low >= high)
			return high;
		return new Random().nextInt(high - low) + low;
	}

	/**
	 * Result of doLogin: SUCC after any path succeeded, FAIL when the saved-password login was
	 * rejected, SKIP when no saved number and password exist.
	 */
	enum LoginState {
		SUCC, FAIL, SKIP
	}

	/**
	 * 登录服务器<br>
	 */
	final LoginState doLogin() {
		// Each source is tried only if the earlier ones produced no phone number: ctwap, then
		// IMSI, then the saved number and password. Only the last path can return FAIL or SKIP; a
		// failed ctwap or IMSI lookup just falls through.
		CardAndRegionConfig.SetmealType phoneType = CardAndRegionConfig.SetmealType.DEFAULT;
		String phoneNumber = null;
		String token = null;
		String userType = null;
		String provinceCode = null;
		String provinceName = null;
		String cityCode = null;
		String cityName = null;
		boolean isDirectCon = false;
		// Request is reset with empty values before any lookup request is built.
		Request.init("", "");

		// 通过ctwap获取登录信息
		if (Toolkits.isMobileProxyConnected(context)) {
			CtwapInfoRequest ctwapRequest = new CtwapInfoRequest();
			CtwapInfoResponse response = ctwapRequest.getResponse();
			if (response.isSuccess()) {
				phoneNumber = response.phoneNumber;
				token = response.token;
				userType = response.UserType;
				isDirectCon = response.getIsDirectCon();
				phoneType = response.getPhoneType();
				provinceCode = response.provinceCode;
				cityCode = response.cityCode;
				provinceName = response.provinceName;
				cityName = response.cityName;
				if (phoneNumber != null) {
					MyApplication.communicationManager.loginType = 1;
				}
			}
		}
		// 通过imsi登录
		String imsi = Toolkits.getSubscriberId2(context);//这个方法是获取IMSI的方法

        // An IMSI of "0" skips this path; loginType 2 marks success here.
        if (phoneNumber == null  && Toolkits.isChinaMobile(context) && !imsi.equals("0")) {
            ImsiInfoRequest request = new ImsiInfoRequest();
            request.setImsiNbr(imsi);
            request.setTermMode(Toolkits.getDeviceName());////获取手机终端型号
            request.setSystem(Toolkits.getOsVersion());////获取操作系统信息
            request.setTerminalCode(Toolkits.getDeviceId2(context));
            ImsiInfoResponse response = request.getResponse();
            if (response.isSuccess()) {
                phoneNumber = response.phoneNbr;
                token = response.token;
                userType = response.UserType;
                isDirectCon = response.getIsDirectCon();
                phoneType = response.getPhoneType();
				provinceCode = response.provinceCode;
				cityCode = response.cityCode;
				provinceName = response.provinceName;
				cityName = response.cityName;

                if (phoneNumber != null) {
                    MyApplication.communicationManager.loginType = 2;
                }
            }
        }
        // On this path the number comes from preferences, so Request is initialised with it before
        // the password login request is built.
        if (phoneNumber == null) {
            phoneNumber = PreferenceUtil.getPhoneNumber(context);
            String password = PreferenceUtil.getSavedPassword(context);
            if (phoneNumber != null && password != null) {
                Request.init(phoneNumber, "");
                LoginInfoRequest request = new LoginInfoRequest();
                request.setPhoneNbr(phoneNumber);
                request.setPhonePsw(password);
                request.setPswType(CardAndRegionConfig.PasswordType.PRODUCT_PASSWD);
                request.setAccountType(CardAndRegionConfig.AccountCode.UAM_PRODUCT_TYPE_MOBILE_AUTH);
                LoginInfoResponse response = request.getResponse();
                if (response.isSuccess()) {
                    token = response.token;
                    userType = response.UserType;
                    isDirectCon = response.getIsDirectCon();
                    phoneType = response.getPhoneType();
					provinceCode = response.provinceCode;
					cityCode = response.cityCode;
					provinceName = response.provinceName;
					cityName = response.cityName;
                    if (phoneNumber != null) {
                        MyApplication.communicationManager.loginType = 3;
                        MyApplication.communicationManager.password = password;
                    }
                } else {
                    return LoginState.FAIL;
                }
            } else {
                return LoginState.SKIP;
            }
        }
		// Reached only on success; every communicationManager field is overwritten with whatever
		// the successful path returned.
		MyApplication.communicationManager.phoneNumber = phoneNumber;
		MyApplication.communicationManager.token = token;
		MyApplication.communicationManager.userType = userType;
		MyApplication.communicationManager.isDirectCon = isDirectCon;
		MyApplication.communicationManager.phoneType = phoneType;
		MyApplication.communicationManager.provinceCode = provinceCode;
		MyApplication.communicationManager.cityCode = cityCode;
		MyApplication.communicationManager.provinceName = provinceName;
		MyApplication.communicationManager.cityName = cityName;
		PreferenceUtil.savePhoneNumber(context, MyApplication.communicationManager.phoneNumber);
		// Request is initialised again with the token before tags and alias are registered.
		Request.init(phoneNumber, token);
		MyApplication.kefuPushManager.registerTagsAndAlias();
		return LoginState.SUCC;
	}

    /**
	 * 通过渠道号判断是否是天翼推送版本 <br>
	 * @return false非天翼推送版本 true天翼推送版本
	 */
	public static boolean isPushChannel(Context context) {
        // A linear scan; a channel id matching no entry, including one that differs only in case,
        // gives false.
        boolean result = false;
        String channelId = Toolkits.getChannelId(context);
        for (String channelName : channelNames) {
            if (channelId.equals(channelName)) {
                result = true;
                break;
            }
        }
        return result;
	}

	/**
	 * 接收闹铃消息的广播接收者
	 */
	private class PushStartReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Other actions are ignored. The work is posted to handler, and StartTaskRunnable
			// starts it from the handler's thread.
			if (intent != null && intent.getAction() != null
					&& intent.getAction().equals("PUSH_START")) {
				handler.post(taskRunnable);
			}
		}
	}


}
