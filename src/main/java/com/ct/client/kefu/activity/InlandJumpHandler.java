/*
 * Drives InlandJumpActivity's delayed redirect through messages. 675 builds the plugin intent from
 * the activity's provinceName, and 676 shows a failure hint. Both then post 677 after 1500 ms,
 * which starts the stored intent if one exists and always finishes the activity.
 */
package com.ct.client.kefu.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ct.client.common.Logger;
import com.hg.dynamicload.internal.HGIntent;

class InlandJumpHandler extends Handler {
	final InlandJumpActivity activity;

	InlandJumpHandler(InlandJumpActivity activity) {
		super();
		this.activity = activity;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		case 675: 
			// These four names go to the city detail screen with the dialog suppressed, and any
			// other province goes to the general roaming screen. provinceName must be non-null, or
			// equals throws here.
			if (activity.provinceName.equals("上海") || activity.provinceName.equals("北京") ||
				activity.provinceName.equals("重庆") || activity.provinceName.equals("天津")) {
				activity.jumpIntent = new HGIntent("com.lanvadex.kefu",
						"com.lanvadex.kefu.inland_roaming.InlandRoamingCityDetailActivity");
				activity.jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.jumpIntent.putExtra("inland_notificationId", 333);
				activity.jumpIntent.putExtra("toProvince", activity.provinceName);
				activity.jumpIntent.putExtra("noDialog", "yes");
				activity.jumpIntent.putExtra("toName",activity.provinceName);
				Logger.debug("jumptest", "11111");
			}
			else {
				activity.jumpIntent = new HGIntent("com.lanvadex.kefu",
						"com.lanvadex.kefu.inland_roaming.InlandRoamingActivity");
				activity.jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.jumpIntent.putExtra("inland_notificationId", 333);
				activity.jumpIntent.putExtra("toProvince", activity.provinceName);
			}
			
			activity.handler.sendEmptyMessageDelayed(677, 1500L);
			break;
		case 677: 
			Logger.debug("jumptest", "33333");
			// jumpIntent may still be null, for example when 676 arrives with no prior 675. In
			// that case the activity only closes.
			if (activity.jumpIntent != null)
				activity.kefuManager.startPlugin(
						activity.getApplicationContext(), activity.jumpIntent);
			activity.finish();
			break;
		
		case 676: 
			Logger.debug("jumptest", "22222");
			activity.hintView.setText("数据异常，跳转失败，即将自动关闭……");
			activity.handler.sendEmptyMessageDelayed(677, 1500L);
			break;
		default:
			break;
		}
	}
}
