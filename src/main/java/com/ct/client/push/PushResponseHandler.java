/*
 * Processes the response from PushRequestTask, sets the next poll time, reschedules and, on
 * success, shows the messages. On success the server's nextAskTime in milliseconds is used as a
 * delay from now, with a floor of one minute. For example, 30000 becomes 60000 and 120000 stays
 * 120000. On failure the delay is the service's gap value.
 */
package com.ct.client.push;

import android.os.Handler;
import android.os.Message;

import com.ct.client.common.MyApplication;
import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.util.AppInfo2;
import com.ct.client.communication.response.GetPushResponse;

class PushResponseHandler extends Handler {

	final MsgService service;

	PushResponseHandler(MsgService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message message) {
		GetPushResponse response = (GetPushResponse) message.obj;

		if (response.isSuccess()) {
			long nextTime = response.getNextAskTime();
			if (nextTime < 60 * 1000) {
				// 设置nextAskTime为1分钟
				PreferenceUtil.putLong(service.context,
						System.currentTimeMillis() + 60 * 1000);
				if(MyApplication.offlineMode){
					AppInfo2.log("通讯成功：nextAskTime小于1分钟则设置nextAskTime为1分钟");
				}
			} else {
				// 在当前时间基础上叠加nextTime
				PreferenceUtil.putLong(service.context, nextTime
						+ System.currentTimeMillis());
				if(MyApplication.offlineMode){
					AppInfo2.log("通讯成功：nextAskTime大于1分钟则保留nextAskTime的值");
				}
			}
			// Scheduling runs before the display, so the next poll is already set even if showing
			// the messages throws.
			service.scheduleTask();
			service.showPushMsg(response);
		} else {
			// 如果获取推动信息失败,记录下随机生成的nextAskTime
			if(MyApplication.offlineMode){
				AppInfo2.log("通讯失败：获取随机生成的nextAskTime");
			}
			PreferenceUtil.putLong(service.context,
					System.currentTimeMillis() + service.getGapMs());
			service.scheduleTask();
		}
		super.handleMessage(message);
	}
}
