package com.ct.client.more.feedback;

import android.content.Context;
import android.os.Build;

import com.ct.client.common.MyApplication;
import com.ct.client.common.util.AppInfo2;
import com.ct.client.common.util.DeviceInfo;

/**
 * Settings of the feedback (吐槽) server and the client data sent with each of its requests.
 */
public class FeedBackConfig {
	public static String baseUrl = "http://feedback.service.example/";
	public static String appKey = "YOUR_APP_KEY";
	public static String applicationId = "1";
	/** The "result" value of a successful reply. */
	public static String successCode = "0";
	/** Entries asked for per page. */
	public static int version = 10;
	/** Entry count the server reported last. */
	public static int totalSize = 0;

	public static ClientInfo buildClientInfo(Context context) {
		ClientInfo info = new ClientInfo();
		info.setAppVersion(AppInfo2.getVersionName(context));
		info.setProtocolVersion(applicationId);
		info.setImei(DeviceInfo.getImei(context));
		info.setImsi(DeviceInfo.getImsi(context));
		info.setMdn(MyApplication.commManager.phoneNumber);
		info.setClientInfo(Build.MODEL + "," + Build.VERSION.RELEASE);
		return info;
	}
}
