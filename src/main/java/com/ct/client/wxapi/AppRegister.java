/*
 * On each received broadcast, gets an a_2 from c_2.a for the receiving context and passes it the
 * fixed app ID string.
 */
package com.ct.client.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.e.a.b.g.a_2;
import com.e.a.b.g.c_2;

public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		
		final a_2 msgApi = c_2.a(context, null);

		// 将该app注册到微信
		msgApi.a("YOUR_WECHAT_APP_ID");
	}
}
