/*
 * Handles each GetPushResponse that PushTimerTask sends to MsgService.handler. It stores the next
 * ask time, re-arms the alarm and, on success, passes the response to showPushMsg.
 */
package com.ct.client.push;

import android.os.Handler;
import android.os.Message;

import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.MyApplication;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.response.GetPushResponse;

class PushHandler extends Handler {
	final MsgService service;
	
	PushHandler(MsgService service0) {
		service = service0;
	}
	
	@Override
	public void handleMessage(Message msg) {
		GetPushResponse resp = (GetPushResponse)msg.obj;
		if (resp.isSuccess()) {
			long gap = resp.getNextAskTime();
            // The server's gap has a one-minute floor: 30000 ms gives a next ask time 60000 ms
            // from now, while 300000 ms is kept.
            if (gap < 60000) {
                PreferenceUtil.setNextAskTime(service.context, System.currentTimeMillis() + 60000);
				if(MyApplication.flagP)Toolkits.writeLog("通讯成功：nextAskTime小于1分钟则设置nextAskTime为1分钟");
            } else {
                PreferenceUtil.setNextAskTime(service.context, gap + System.currentTimeMillis());
				if(MyApplication.flagP)Toolkits.writeLog("通讯成功：nextAskTime大于1分钟则保留nextAskTime的值");
            }
            service.scheduleTask();
			service.showPushMsg(resp);
		} else {
			if(MyApplication.flagP)Toolkits.writeLog("通讯失败：获取随机生成的nextAskTime");
			// On failure the gap comes from getGapMs, which is mostly two minutes.
			PreferenceUtil.setNextAskTime(service.context, System.currentTimeMillis() + service.getGapMs());
			service.scheduleTask();
		}
		super.handleMessage(msg);
	}
}
