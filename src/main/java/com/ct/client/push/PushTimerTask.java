/*
 * Runs one poll cycle on a worker thread. It makes sure a login phone number exists, logging in
 * through MsgService.doLogin when it does not. It then requests pending push data and hands the
 * response to MsgService.handler. Each early return writes the next ask time and calls
 * scheduleTask itself, because PushHandler is reached only when a request was sent.
 */
package com.ct.client.push;

import android.os.Message;

import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.request.GetPushRequest;
import com.ct.client.communication.request.model.HeaderInfos;
import com.ct.client.communication.response.GetPushResponse;

import java.util.TimerTask;

class PushTimerTask extends TimerTask {
	final MsgService service;
	
	PushTimerTask(MsgService service0) {
		service = service0;
	}
	
	@Override
	public void run() {
		String phoneNumber = PreferenceUtil.getLoginPhone(service.context);
		if (Toolkits.isEmptyString(phoneNumber)) {
			Logger.info("MsgService", "用户未登录...");
			if(MyApplication.flagP)Toolkits.writeLog("用户未登录...");
			// Without a login number, non-push builds and SKIP retry in 10 seconds, FAIL waits for
			// a getGapMs gap, and SUCC reads the saved number again.
			if (!MsgService.isPushChannel(service.context)) {
                Logger.info("MsgService", "非天翼推送版本,无需自动登录...");
				if(MyApplication.flagP)Toolkits.writeLog("非天翼推送版本,无需自动登录...");
                PreferenceUtil.setNextAskTime(service.context, System.currentTimeMillis() + 10000);
				service.scheduleTask();
				return;
			}
			MsgService.LoginState status = service.doLogin();
			if (status == MsgService.LoginState.SKIP) {
                Logger.info("MsgService", "无帐密信息...");
				if(MyApplication.flagP)Toolkits.writeLog("无帐密信息...");
				PreferenceUtil.setNextAskTime(service.context, System.currentTimeMillis() + 10000);
				service.scheduleTask();
				return;
			} else if (status == MsgService.LoginState.FAIL) {
                Logger.info("MsgService", "登录失败...");
				if(MyApplication.flagP)Toolkits.writeLog("登录失败...");
				PreferenceUtil.setNextAskTime(service.context, System.currentTimeMillis() + service.getGapMs());
				service.scheduleTask();
				return;
			} else {
				phoneNumber = PreferenceUtil.getLoginPhone(service.context);
			}
		}
		
		// A provisional next ask time one minute ahead; PushHandler overwrites it when it handles
		// the response.
		PreferenceUtil.setNextAskTime(service.context, System.currentTimeMillis() + 1 * 60 * 1000);
		
		GetPushRequest request = new GetPushRequest();
		if (!HeaderInfos.hasInit())
			HeaderInfos.init(phoneNumber);
		request.setPhoneNbr(phoneNumber);
		GetPushResponse resp = request.getResponse();
        // Sent as a Message so the response is handled on the handler's thread, not on this
        // worker.
        Message msg = new Message();
        msg.obj = resp;
        service.handler.sendMessage(msg);
	}
}
