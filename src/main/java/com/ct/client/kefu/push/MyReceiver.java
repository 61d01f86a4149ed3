/*
 * Receives JPush broadcasts and logs each one. Only a notification-opened event leads to action:
 * its custom extra JSON is read by "type". Type "1" sends an ad-style broadcast to
 * StarterReceiver, and type "2" sends a web-page-style broadcast to it. The extra names put on
 * those intents (MsgType, AppId, ObjId, Title, Content, Webcontent, and so on) are the ones
 * JpushJumpActivity reads. JSON types other than "1" and "2" are silently ignored.
 */
package com.ct.client.kefu.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.ct.client.common.Logger;
import com.ct.client.push.StarterReceiver;

import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    	// The extras bundle is used without a null check, both in the two log lines below and in
    	// bundleToString.
    	Bundle bundle = intent.getExtras();
        Logger.e("JPush", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));
        Logger.e("JPush", "[MyReceiver] 接收Registration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
        
        // The actions are compared in order. Registration, custom message, notification-received,
        // rich-push and connection events are only logged.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            Logger.d("JPush", "[MyReceiver] 接收Registration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
        	Logger.e("JPush", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
        	Logger.e("JPush", "[MyReceiver] 自定义bundle键值对:" + bundle.getString("cn.jpush.android.EXTRA"));
            
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
        	Logger.e("JPush", "[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Logger.e("JPush", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
        	Logger.e("JPush", "[MyReceiver] 用户点击打开了通知");
        	Logger.e("JPush", "[MyReceiver] 通知bundle键值对:" + bundle.getString("cn.jpush.android.EXTRA"));
        	routeNotification(context, bundle.getString("cn.jpush.android.EXTRA"));
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Logger.e("JPush","[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
            
        } else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Logger.e("JPush", "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
        } else {
            Logger.e("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }
    
    // 打印所有的 intent extra 数据
    private static String bundleToString(Bundle bundle) {
        // Each key is read with the getter matching its type: the notification id as an int, the
        // connection flag as a boolean, and everything else as a string.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
               sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
    
    private void routeNotification(Context context, String jpushNotify){
    	try{
        	// A missing or empty extra means there is nothing to route, so the method returns
        	// without sending anything.
        	if(jpushNotify==null||"".equals(jpushNotify)) return;
        	JSONObject jObject = new JSONObject(jpushNotify);
        	// getString throws when "type" is absent. The outer catch then logs the error and no
        	// broadcast is sent.
        	String type = jObject.getString("type");
        	if(type.equals("1")){
        		Intent intent = new Intent(context, StarterReceiver.class);
    			intent.putExtra("type", "jPush");
    			intent.putExtra("Title", getJsonString(jObject,"Title"));
    			intent.putExtra("Content", getJsonString(jObject,"Content"));
    			// The JSON uses lowercase keys (appId, objId), which are copied into capitalised
    			// extras (AppId, ObjId).
    			intent.putExtra("AppId", getJsonString(jObject,"appId"));
    			intent.putExtra("ObjId", getJsonString(jObject,"objId"));
    			intent.putExtra("MsgType", getJsonString(jObject,"type"));
    			context.sendBroadcast(intent);
        	}else if(type.equals("2")){
        		Intent intent = new Intent(context, StarterReceiver.class);
        		// App "056" moves objId into Webcontent and sends an empty ObjId. For example,
        		// {"type":"2","appId":"056","objId":"X"} yields AppId "056", ObjId "" and
        		// Webcontent "X". Other apps keep objId as ObjId and take Webcontent from
        		// appEntry.
        		if(getJsonString(jObject,"appId").equals("056")){
        			intent.putExtra("type", "jPush");
        			intent.putExtra("AppId", getJsonString(jObject,"appId"));
        			intent.putExtra("ObjId", "");
        			intent.putExtra("Webcontent", getJsonString(jObject,"objId"));
        			intent.putExtra("AppClassName", getJsonString(jObject,"appClassName"));
        			// TransferCode, PerParameter and ThirdParameter are always sent empty from
        			// this path.
        			intent.putExtra("TransferCode", "");
        			intent.putExtra("PerParameter", "");
        			intent.putExtra("ThirdParameter", "");
        			intent.putExtra("MsgType", getJsonString(jObject,"type"));
        		}else{
        			intent.putExtra("type", "jPush");
        			intent.putExtra("AppId", getJsonString(jObject,"appId"));
        			intent.putExtra("ObjId", getJsonString(jObject,"objId"));
        			intent.putExtra("Webcontent", getJsonString(jObject,"appEntry"));
        			intent.putExtra("AppClassName", getJsonString(jObject,"appClassName"));
        			intent.putExtra("TransferCode", "");
        			intent.putExtra("PerParameter", "");
        			intent.putExtra("ThirdParameter", "");
        			intent.putExtra("MsgType", getJsonString(jObject,"type"));
        		}
    			context.sendBroadcast(intent);
        	}
        }catch(Exception ex){
        	Logger.e("JPush跳转 数据解析异常~");
        	ex.printStackTrace();
        }
    }
    
    /**
     * Returns "" instead of throwing when the key is missing or unreadable. So {"type":"2"} alone
     * yields AppId "", which takes the non-"056" branch with all fields empty.
     */
    private String getJsonString(JSONObject jobject , String key){
    	String value = "";
    	try{
    		if (jobject.has(key)) {
    			value = jobject.getString(key);
    		}
    	}catch(Exception ex){
    		Logger.e("JPush跳转 获取Json字段数据解析异常~");
    		ex.printStackTrace();
    	}
    	return value;
    }

}
