/*
 * Background service that polls remind state every hour. A Timer fires FlowPollTask, which posts
 * message 0 to FlowServiceHandler, which calls queryFlowState, and that query's task reports to
 * FlowRemindCallback. The static fields are shared with other screens: onCreate creates the
 * notification helper, and the callback writes remindInfo and queryPending.
 */
package com.ct.client.selfservice.flowservice;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.PreferenceUtil;
import com.ct.client.communication.request.Request;
import com.ct.client.communication.task.QryFlowRemindStateTask;

import java.util.Timer;
import java.util.TimerTask;

public class FlowService extends Service {
	private static final String PREFIX = "FlowService";
	public static boolean queryPending = false;
	public static NotificationHelper flowStateManager;
	Context context = this;
	public static FlowRemindInfo remindInfo;

	private TimerTask timerTask = new FlowPollTask(this);
	private Timer timer;

	@Override
	public IBinder onBind(Intent intent) {
		Logger.info(PREFIX, "onBind");
		// Returning null means the service can only be started, not bound.
		return null;
	}

	@Override
	public void onCreate() {
		Logger.info(PREFIX, "onCreate");
		super.onCreate();
		flowStateManager = new NotificationHelper(this);

		// With no counted activities, Request is set up here from the stored number; a missing or
		// empty number skips this step.
		if (MyApplication.getActivityCount() == 0) {
			String phoneNum = PreferenceUtil.getPhoneNumber(context);
			if (phoneNum != null && !phoneNum.equals("")) {
				Request.init(phoneNum, "");
			}
		}

		timer = new Timer();
		// Delay 0 runs the first poll at once, then every 60*60*1000 = 3,600,000 ms, which is one
		// hour.
		timer.schedule(timerTask, 0, 60 * 60 * 1000);
	}

	@Override
	public void onDestroy() {
		Logger.info(PREFIX, "onDestroy");
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		Logger.info(PREFIX, "onStart");
		super.onStart(intent, startId);
	}

	Handler handler = new FlowServiceHandler(this);

	final void queryFlowState() {
		Logger.info(PREFIX, "queryFlowState");
		String phoneNum = PreferenceUtil.getPhoneNumber(context);
		String timeStamp = PreferenceUtil.getTimeStamp(context);
		if (phoneNum != null && !phoneNum.equals("")
				&& PreferenceUtil.isFlowQueryEnabled(context)) {
			// A missing timestamp is sent as "0"; a missing number or a disabled flow query sends
			// nothing at all.
			if (timeStamp == null || timeStamp.equals("")) {
				timeStamp = "0";
			}
			QryFlowRemindStateTask task = new QryFlowRemindStateTask(context);
			task.setPhoneNum(phoneNum);
			task.setTimeStamp(timeStamp);
			task.setCallback(new FlowRemindCallback(FlowService.this));
			task.start();
		}
	}
}
