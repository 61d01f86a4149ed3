/*
 * Turns a tapped push notification into navigation and then closes itself. The MsgType extra picks
 * the path. For "1", the title, content, AppId and ObjId extras fill an AdItem, which opens its
 * own target. For "2", the extras are packed into a JSON string. RouteTable then maps the AppId to
 * a flag and an activity name: flag "0" opens the page at once, flag "1" requires login first, and
 * any other flag shows a toast. The two static helpers hold the open-page and login-first logic.
 */
package com.ct.client.kefu.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zentarel.client.SwitchUserActivity;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.kefu.KefuServiceManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Jpush中Notification跳转
 */
public class JpushJumpActivity extends MyActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// MsgType must be present, since equals is called on it directly.
		String type = getIntent().getStringExtra("MsgType");
		if(type.equals("1")){
			AdItem ad = new AdItem();
			ad.setTitle(getIntent().getStringExtra("Title"));
			ad.setDetail(getIntent().getStringExtra("Content"));
			ad.setLinkType(getIntent().getStringExtra("AppId"));
			ad.setLink(getIntent().getStringExtra("ObjId"));
			ad.goTarget(activity);
			JpushJumpActivity.this.finish();
		}else if(type.equals("2")){
			// If any put throws, webContent stays "" and the page is still opened with empty
			// parameters.
			String webContent= "";
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("AppID", getIntent().getStringExtra("AppId"));
				jsonObject.put("ObjID", getIntent().getStringExtra("ObjId"));
				jsonObject.put("Webcontent", getIntent().getStringExtra("Webcontent"));
				jsonObject.put("appClassName", getIntent().getStringExtra("AppClassName"));
				jsonObject.put("TransferCode", getIntent().getStringExtra("TransferCode"));
				jsonObject.put("PerParameter", getIntent().getStringExtra("PerParameter"));
				jsonObject.put("ThirdParameter", getIntent().getStringExtra("ThirdParameter"));
				// 056 附带页面标题 WebHeadName
				if (getIntent().getStringExtra("AppId").equals("056")) {
					jsonObject.put("WebHeadName", "欢 GO");
				}
				webContent = jsonObject.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			RouteTable routeTable = RouteTable.getInstance();
			// The flag is looked up for each comparison, so both lookups use the same AppId extra.
			if (routeTable.getFlag(getIntent().getStringExtra("AppId")).equals("0")) {
				openCustomerPage(activity, webContent, routeTable.getActivityName(getIntent().getStringExtra("AppId")));
			}else if(routeTable.getFlag(getIntent().getStringExtra("AppId")).equals("1")){
				openPageOrLogin(activity, webContent, routeTable.getActivityName(getIntent().getStringExtra("AppId")));
			}else{
				ToastUtil.show(activity, "推送数据异常:客服页面不存在");
			}
			JpushJumpActivity.this.finish();
		}
		
	}
	
	/**
	 * Builds the service parameters from the JSON string with the boolean set to true and starts
	 * the plugin page named by destinationPage.
	 */
	public static void openCustomerPage(Context context, String jpush, String destinationPage) {
		KefuServiceManager mgr = KefuServiceManager.getInstance();
		mgr.startPluginPage(context, destinationPage, mgr.buildKefuParams(context, jpush, true));
	}

	/**
	 * When logged in, this behaves exactly like openCustomerPage. Otherwise it starts
	 * SwitchUserActivity and hands over the destination page and parameter string under
	 * "destinationpage" and "JUMPPARAMETER", flagged as local and from push.
	 */
	public static void openPageOrLogin(Context context, String jrurl, String destinationPage) {
		if (MyApplication.commManager.isLoggedIn()) {
			openCustomerPage(context, jrurl, destinationPage);
		} else {
			Intent intent = new Intent(context, SwitchUserActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("destinationpage", destinationPage);
			bundle.putString("JUMPPARAMETER", jrurl);
			bundle.putBoolean("fromLocal", true);
			bundle.putBoolean("isJpush", true);
			intent.putExtras(bundle);
			context.startActivity(intent);
		}
	}
}
