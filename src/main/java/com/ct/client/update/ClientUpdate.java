/*
 * Runs the app's update flow. checkUpdate builds a JSON request and passes it to UpdateChecker
 * with a VersionCheckCallback, which fills versionNum, forceUpdate, downloadUrl and updateContent
 * and may call showUpdateDialog. The dialog is started with startActivityForResult under request
 * code 8888, so the hosting Activity must forward its onActivityResult here. On confirm, an
 * optional update downloads through ApkDownloadTask with a notification and a receiver for pause,
 * resume and dismiss, while a forced update uses DownloadTask with a modal progress dialog. When
 * the check is not manual, failures and declines send an announcement broadcast instead of a
 * toast.
 */
package com.ct.client.update;

import android.app.Activity;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.widget.Toast;

import com.ct.client.common.ConfirmDialogActivity;
import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.util.AppInfo2;
import com.ct.client.common.util.DeviceInfo;
import com.ct.client.common.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class ClientUpdate {

	Context context;
	/**
	 * Static so that a later instance can unregister the receiver an earlier instance registered
	 * before registering its own.
	 */
	public static NotifyBroadcastReceiver receiver;
	private UpdateNotification updateNotification;
	private ApkDownloadTask downloadTask;
	private Notification notification;
	/**
	 * URL of the optional download, kept so that a resume from the notification restarts the same
	 * file.
	 */
	private String currentDownloadUrl;
	
	/**
	 * When false the check is silent: showMessage sends an announcement broadcast rather than a
	 * toast.
	 */
	boolean manualCheck = false;
	boolean hasUpdate = false;
	
	String downloadUrl = "";
	/**
	 * "0" means optional; any other value is treated as a forced update by showUpdateDialog and
	 * onActivityResult.
	 */
	String forceUpdate = "0";
	String versionNum = "";
	String updateContent = "";
	
	/**
	 * The callback writes the fields above directly, so they hold the server's answer only after
	 * the asynchronous check has finished.
	 */
	private UpdateChecker.ResultCallback callback = new VersionCheckCallback(this);

	public ClientUpdate(Context context) {
		this.context = context;
	}
	
	public void setManualCheck(boolean isManual) {
		this.manualCheck = isManual;
	}
	
	public void checkUpdate() {
		
		if(manualCheck) {
			ToastUtil.makeText(context, "检测新版本,请稍候...",
					Toast.LENGTH_SHORT).show();
		}
		
		// Only reports whether the request task was started; a bad or missing server answer is
		// reported later through the callback.
		boolean available = false;
		try {
			JSONObject req = new JSONObject();
			if(MyApplication.commManager.phoneNumber != null) {
				req.put("mobile", MyApplication.commManager.phoneNumber);
			} else {
				req.put("mobile", "");
			}
			req.put("company", "F");
			req.put("device", DeviceInfo.getDeviceId());
			req.put("currentVersion",AppInfo2.getVersionName(context));
			// Seventeen digits, year first, down to milliseconds.
			String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date(System.currentTimeMillis()));
			req.put("reqTime", timeStamp);
			available = new UpdateChecker(context).checkVersion(req.toString(), callback);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		
		if (!available) {
			Logger.error("ClientUpdate", "checkUpdate NG!");
			showMessage("网络繁忙，请稍后再试");
		}
	}
	
	public boolean isUpdateAvailable() {
		return this.hasUpdate;
	}
	
	/**
	 * Reuses the fields from the last check; called before a check completes, it shows the
	 * defaults: an empty version as an optional update.
	 */
	public void startUpdate() {
		this.manualCheck = true;//手动检测
		showUpdateDialog(this.versionNum,this.updateContent,this.forceUpdate,manualCheck);
	}
	
	private static void startDownload(Context context, String downurl) {
		DownloadTask downloadTask = new DownloadTask(context);
		downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, downurl);
	}
	/**
	 * 通知栏点击、删除广播事件
	 */
	public class NotifyBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Only the click carrying UpdateNotification.BUTTON_ID is handled; any other id does
			// nothing.
			if (action.equals("com.notifications.intent.action.click")) {
				switch (intent.getIntExtra("ButtonId", 0)) {
				case UpdateNotification.BUTTON_ID:
					if (downloadTask == null) {
						break;
					}
					// An AsyncTask runs only once, so resuming creates a new ApkDownloadTask that
					// shares the same notification and currentDownloadUrl.
					if (downloadTask.isStopped()) {
						// 继续下载
						downloadTask.setCancelled(false);
						downloadTask = new ApkDownloadTask(context,
								updateNotification, notification);
						downloadTask.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR, new String[] { currentDownloadUrl });
					} else {
						// 暂停下载
						downloadTask.setCancelled(true);
						downloadTask.cancel(true);
					}
					break;
				}
			} else if (action.equals("com.notifications.intent.action.delete")) {
				// 处理删除事件
				if(downloadTask != null) {
					downloadTask.cancel(true);
					downloadTask = null;
				}
			}
		}
	}
	

	private void registerNotifyReceiver() {
		Context appContext = context.getApplicationContext();
		// Removes the previous registration so that repeated downloads do not stack receivers on
		// the application context.
		if (receiver != null) {
			appContext.unregisterReceiver(receiver);
		}
		receiver = new NotifyBroadcastReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.notifications.intent.action.click");
		filter.addAction("com.notifications.intent.action.delete");
		appContext.registerReceiver(receiver, filter);
	}
	
	private void startDownloadTask(Context context, String url) {
		// The first download creates the notification and records the URL. Later calls cancel the
		// running task and reuse that notification, and currentDownloadUrl keeps the first URL.
		if (downloadTask == null) {
			updateNotification = new UpdateNotification(context);
			notification = updateNotification.createNotification();
			currentDownloadUrl = url;
		} else {
			downloadTask.setCancelled(true);
			downloadTask.cancel(true);
		}
		downloadTask = new ApkDownloadTask(context, updateNotification,notification);
		downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { url });
	}
	
	/**
	 * 显示新版本更新对话框
	 */
	final void showUpdateDialog(String newVersion, String newDesc, String forceUpdate,
			boolean isCheck) {
		// The context must be an Activity because it is cast to call startActivityForResult. The
		// result returns to onActivityResult under 8888.
		Intent i = new Intent(context, ConfirmDialogActivity.class);
		i.putExtra("title", "软件升级");
		i.putExtra("content", "发现新版本 " + newVersion + "\n" + newDesc);
		i.putExtra("ok", "立即升级");
		// Optional updates get a cancel button; forced updates get a single button and cannot be
		// cancelled.
		if(forceUpdate.equals("0")) {
			i.putExtra("ng", "取消升级");
			i.putExtra("enable_cancel", true);
		} else {
			i.putExtra("enable_cancel", false);
			i.putExtra("single", true);
		}
		
		((Activity)context).startActivityForResult(i, 8888);
	}

	/**
	 * activity回调
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 8888:
			if (resultCode == Activity.RESULT_OK) {
				// Without external storage no download is started; a silent check then sends the
				// announcement broadcast.
				if (!DeviceInfo.isSdCardAvailable()) {
					showToast("啊哦，您的手机中没有插入存储卡，不能下载啦");
					if (!manualCheck)
						sendAnnouncementBroadcast();
					return;
				}
				if (forceUpdate.equals("0")) {
					ToastUtil.makeText(context, "正在下载中...",
							Toast.LENGTH_SHORT).show();
					registerNotifyReceiver();
					startDownloadTask(context, downloadUrl);
				} else {
					// 强制升级
					startDownload(context, downloadUrl);
				}

			} else {
				// When the dialog returns "ischeck", this version is saved so that
				// VersionCheckCallback skips prompting for it on silent checks.
				if (data != null && data.getBooleanExtra("ischeck", false)) {
					PreferenceUtil.setUpdateVersion(context, versionNum);
				}
				if (!manualCheck)
					sendAnnouncementBroadcast();

			}
			break;
		}
	}
	
	void showMessage(String message) {
		if (manualCheck) {
			ToastUtil.makeText(context, message, Toast.LENGTH_SHORT).show();
		} else {
			sendAnnouncementBroadcast();
		}
	}
	
	private void showToast(String message) {
		ToastUtil.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 广播公告接收器，无升级提醒
	 */
	private void sendAnnouncementBroadcast() {
		Intent i = new Intent();
		i.setAction("ACTION_ANNOUNCE_MENT");
		context.sendBroadcast(i);
	}
	
	final void sendAppUpdateBroadcast() {
		Intent i = new Intent();
		i.setAction("ACTION_APP_UPDATE");
		context.sendBroadcast(i);
	}
}
