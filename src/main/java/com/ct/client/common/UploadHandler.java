/*
 * Handler that, on message 0, starts the UploadManager upload when splashEnabled is set and then
 * starts statistics reporting through StatManager. Other message codes are ignored.
 */
package com.ct.client.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ct.client.common.util.AppInfo2;
import com.ct.client.common.util.NetworkUtil;
import com.ct.client.push.UploadManager;
import com.mellerex.appstat.stats.StatManager;

/**
 * Title: 上传操作 Description: 上传大数据+上传插码统计数据
 * 
 */
public class UploadHandler extends Handler {
	private Context context;

	public UploadHandler(Context context) {
		this.context = context;
	}

	@Override
	public void handleMessage(Message m) {
		super.handleMessage(m);
		switch (m.what) {
		case 0:
			// 上传大数据
			if (MyApplication.splashEnabled) {
				if (MyApplication.exitOnClose)
					AppInfo2.writeDebugLog("大数据采集：用户已登录，登录后上传");
				Logger.d("bob", "大数据采集：用户已登录，登录后上传");
				UploadManager.getInstance(context).startUpload();
			}
			// 上传插码统计数据
			Logger.d("carol", "云公司插码：用户已登录，登录后上传");
			// On a mobile data connection StatManager.startDaily is used; in every other
			// connection state startTimer is used.
			if (NetworkUtil.isMobileConnected(context))// 移动网络
				StatManager.startDaily(context);
			else
				StatManager.startTimer(context);
			break;

		default:
			break;
		}
	}
}
