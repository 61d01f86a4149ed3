/*
 * Drives the timed steps of InlandJumpActivity through three message codes, reading and writing
 * the activity's fields directly. 675 builds the plugin intent and 676 shows an error hint. Both
 * then schedule 677 after 1500 ms, which starts the plugin if an intent exists and finishes the
 * activity.
 */
package com.ct.client.kefu.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ct.client.common.Logger;
import com.hg.dynamicload.internal.HGIntent;

class JumpHandler extends Handler {

	final InlandJumpActivity activity;
	JumpHandler(InlandJumpActivity a) {
		
		activity = a;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 675:
			// Only reached after onCreate rejected empty names, so provinceName is non-null here.
			// The four names listed get the city detail page with the noDialog and toName extras,
			// and any other name gets the province page.
			if (!activity.provinceName.equals("上海") && !activity.provinceName.equals("北京") && !activity.provinceName.equals("重庆") && !activity.provinceName.equals("天津")) {
				activity.jumpIntent = new HGIntent("com.obdato.kefu", "com.obdato.kefu.inland_roaming.InlandRoamingActivity");
				activity.jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.jumpIntent.putExtra("inland_notificationId", 333);
				activity.jumpIntent.putExtra("toProvince", activity.provinceName);
			} else {
				activity.jumpIntent = new HGIntent("com.obdato.kefu", "com.obdato.kefu.inland_roaming.InlandRoamingCityDetailActivity");
				activity.jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.jumpIntent.putExtra("inland_notificationId", 333);
				activity.jumpIntent.putExtra("toProvince", activity.provinceName);
				activity.jumpIntent.putExtra("noDialog", "yes");
				activity.jumpIntent.putExtra("toName", activity.provinceName);
				Logger.debug("kefu_debug", "11111");
			}
			// 1.5秒后跳转并关闭
			activity.handler.sendEmptyMessageDelayed(677, 1500);
			break;
		case 676:
			Logger.debug("kefu_debug", "22222");
			activity.hintView.setText("数据异常，跳转失败，即将自动关闭……");
			// 1.5秒后自动关闭
			activity.handler.sendEmptyMessageDelayed(677, 1500);
			break;
		case 677:
			Logger.debug("kefu_debug", "33333");
			// Only 675 assigns jumpIntent, so the error path just finishes. The check also keeps
			// kefuManager from being used when onCreate skipped startRoamingJump and never
			// assigned it.
			if (activity.jumpIntent != null) {
				activity.kefuManager.startPlugin(activity.getApplicationContext(), activity.jumpIntent);
			}
			activity.finish();
			break;
		}
	}
	
}
