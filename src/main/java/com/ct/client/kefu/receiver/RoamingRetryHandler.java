/*
 * Retries a roaming notification every three minutes until an attempt counter in preferences
 * reaches six or a failure flag is set. Each message carries a RoamingRequest, and rescheduling
 * goes through the receiver's roamingHandler, which is an instance of this class.
 */
package com.ct.client.kefu.receiver;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.ct.client.kefu.push2.InlandPushHelper;
import com.ct.client.kefu.push2.RoamingRequest;

class RoamingRetryHandler extends Handler {
	final ScreenReceiver screenReceiver;
	
	RoamingRetryHandler(ScreenReceiver screenReceiver){
		this.screenReceiver = screenReceiver;
	}
	
	@Override
    public void handleMessage(Message msg) {
		if( msg.obj == null ){
			return;
		}
		// Any exception, including a msg.obj of another type, ends this round without
		// rescheduling.
		try {
			RoamingRequest roamingRequest = (RoamingRequest)msg.obj;
			Context context = roamingRequest.getContext();
			SharedPreferences dataPrefs = context.getSharedPreferences("dataPerference", Context.MODE_PRIVATE);
			boolean failureFlag = dataPrefs.getBoolean("inlandRoaming_failureFlag", false);
			
			SharedPreferences.Editor dataEditor = dataPrefs.edit();
			int count = dataPrefs.getInt("inlandRoaming_time_counter", 0);
			count++;
			// From a stored 0, messages raise the counter to 1 through 5 and notify each time; the
			// sixth marks failure and resets the counter without notifying.
			if(count >= 6){
				//标记失败
				dataEditor.putBoolean("inlandRoaming_failureFlag", true);
				dataEditor.commit();
				dataEditor.putInt("inlandRoaming_time_counter", 0);
				dataEditor.commit();
			}else if(!failureFlag){
				//未失败
				Message msg2 = new Message();
				msg2.obj = roamingRequest;
				InlandPushHelper.notifyInlandRoaming(roamingRequest.getProvince(), context);
				
				// Re-read after the notify call so that a failure stored during it stops the
				// retry.
				failureFlag = dataPrefs.getBoolean("inlandRoaming_failureFlag", false);
				if(!failureFlag){
					dataEditor.putInt("inlandRoaming_time_counter", count);
					dataEditor.commit();
					//3分钟后重试
					screenReceiver.roamingHandler.sendMessageDelayed(msg2, 3 * 60 * 1000);
				}
			}
		} catch (Exception e) {
		}
	}
}
