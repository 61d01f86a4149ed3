/*
 * Timer task that polls the server for push messages for the stored phone number, logging in first
 * when no number is stored. Each path writes the next ask time to preferences. A skipped or
 * non-push-channel login sets it 10 seconds ahead, and a failed login sets it one service gap
 * ahead; each of these reschedules and stops. With a number, the task sets a one-minute fallback,
 * runs GetPushRequest synchronously and passes the response to the service handler.
 */
package com.ct.client.push;

import android.os.Message;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.util.AppInfo2;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.request.GetPushRequest;
import com.ct.client.communication.request.model.HeaderInfos;
import com.ct.client.communication.response.GetPushResponse;
import com.ct.client.communication.result.ResultStatus;

import java.util.TimerTask;

class PushRequestTask extends TimerTask {

	final MsgService service;

	PushRequestTask(MsgService service) {
		this.service = service;
	}

	@Override
	public void run() {
		String phoneNbr = PreferenceUtil.getPhoneNumber(service.context);
		if (StringUtils.isEmpty(phoneNbr)) {
			Logger.debug(MsgService.class.getSimpleName(), "用户未登录...");
			if(MyApplication.offlineMode){
				AppInfo2.log("用户未登录...");
			}
			// A build that is not a push channel attempts no login and simply retries in 10
			// seconds.
			if (!MsgService.isPushChannel(service.context)) {
				Logger.debug(MsgService.class.getSimpleName(), "非天翼推送版本,无需自动登录...");
				if(MyApplication.offlineMode){
					AppInfo2.log("非天翼推送版本,无需自动登录...");
				}
				PreferenceUtil.putLong(service.context,
						System.currentTimeMillis() + 10 * 1000);
				service.scheduleTask();
				return;
			}
			MsgService.LoginState result = service.doLogin();
			// Both SKIP and FAIL reschedule and stop; any other result continues by reading the
			// number again after the login.
			if (result == MsgService.LoginState.SKIP) {
				Logger.debug(MsgService.class.getSimpleName(), "无帐密信息...");
				if(MyApplication.offlineMode){
					AppInfo2.log("无帐密信息...");
				}
				PreferenceUtil.putLong(service.context,
						System.currentTimeMillis() + 10 * 1000);
				service.scheduleTask();
				return;
			} else if (result == MsgService.LoginState.FAIL) {
				Logger.debug(MsgService.class.getSimpleName(), "登录失败...");
				if(MyApplication.offlineMode){
					AppInfo2.log("登录失败...");
				}
				PreferenceUtil.putLong(service.context,
						System.currentTimeMillis() + service.getGapMs());
				service.scheduleTask();
				return;
			}
			phoneNbr = PreferenceUtil.getPhoneNumber(service.context);
		}
		// The one-minute time is written before the request, and the handler then overwrites it
		// from the response.
		PreferenceUtil.putLong(service.context,
				System.currentTimeMillis() + 60 * 1000);
		GetPushRequest request = new GetPushRequest();
		// HeaderInfos is initialised only once, with the first number that reaches this point.
		if (!HeaderInfos.hasInit()) {
			HeaderInfos.init(phoneNbr);
		}
		request.setPhoneNbr(phoneNbr);
		GetPushResponse response = request.getResponse();

		// The response is posted to the handler instead of being processed here, so handling runs
		// on the handler's Looper thread.
		Message message = new Message();
		message.obj = response;
		service.handler.sendMessage(message);
	}

}
