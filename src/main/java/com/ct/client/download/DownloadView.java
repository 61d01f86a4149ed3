/*
 * Shows an update screen with the current version, the server version and the update text, then
 * starts a DownloadTask on versionInfo.downloadUrl. The version data must be found in onCreate, or
 * the activity finishes before any view is touched. Progress reaches the UI thread through
 * sendMessage, which wraps a percent in a Message for the DownloadHandler. The handler and the
 * task both receive this activity and can reach its package-private fields, such as the views,
 * apkFile and the notification built here.
 */
package com.ct.client.download;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.ct.client.R;

import java.io.File;
import java.io.ObjectInputStream;

public class DownloadView extends Activity {
	private VersionInfo versionInfo;
	static String TAG = "DownloadView";
	private DownloadTask downloadTask;
	private Button cancelButton;
	ProgressBar progressBar;
	Button confirmButton;
	TextView progressText;

	NotificationManager notificationManager;
	RemoteViews remoteViews;
	PendingIntent pendingIntent;
	Notification notification = new Notification();
	/**
	 * Created while the activity object is being built, so it exists before onCreate and before
	 * the task can call sendMessage.
	 */
	Handler handler = new DownloadHandler(this);
	File apkFile;

	// Hands a value to the handler so it is processed on the UI thread
	static void sendMessage(DownloadView view, int percent) {
		// Message.obtain takes a message from the shared pool, and only arg1 is filled in, so the
		// receiving handler has to read the percent from arg1.
		Message message = Message.obtain();
		message.arg1 = percent;
		view.handler.sendMessage(message);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.progress_update);
		// 接收传过来的bundle
		Intent it = getIntent();
		// Version data comes from the intent extra. If that is missing, the copy stored in the
		// private file "VersionInfo" is read instead; if neither gives it, the screen closes.
		versionInfo = (VersionInfo) it.getSerializableExtra("versionInfo");
		if (versionInfo == null) {
			try {
				ObjectInputStream ois = new ObjectInputStream(openFileInput("VersionInfo"));
				versionInfo = (VersionInfo) ois.readObject();
				ois.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (versionInfo == null) {
			finish();
			return;
		}
		try {
			// The target file is named after the package and kept in the app's private files
			// directory, for example "<package>.apk". Deleting an old copy first means the
			// download always writes a fresh file.
			String apkFileName = getPackageName() + ".apk";
			apkFile = new File(getFilesDir(), apkFileName);

			if (apkFile.exists()) {
				apkFile.delete();
				Log.i(TAG, "file is deleted");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 获取progress_update.xml中定义元素的引用
		progressBar = (ProgressBar) this.findViewById(R.id.download_progress);
		confirmButton = (Button) this.findViewById(R.id.btn_confirm);
		cancelButton = (Button) this.findViewById(R.id.btn_cancel);
		progressText = (TextView) this.findViewById(R.id.progress_text);
		
		TextView updateDesc = (TextView) this.findViewById(R.id.updateDesc);
		StringBuilder sb = new StringBuilder();
		// The two Chinese labels read "current version" and "server version". A missing
		// description adds nothing after the second line.
		sb.append("当前版本：").append(versionInfo.currentVersion).append("\n");
		sb.append("服务器版本：").append(versionInfo.serverVersion).append("\n");
		sb.append(TextUtils.isEmpty(versionInfo.updateDescription)?"":versionInfo.updateDescription);
		
		updateDesc.setText(sb.toString());
		// 获取系统通知服务
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// 设置通知的内容
		remoteViews = new RemoteViews(getPackageName(),
				R.layout.progress_notice);
		Intent intent = new Intent(this, DownloadView.class);
		// Request code 0 with FLAG_UPDATE_CURRENT means tapping the notification reopens this
		// activity, reusing any matching PendingIntent with updated extras.
		pendingIntent = PendingIntent.getActivity(this, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentView = remoteViews;
		notification.contentIntent = pendingIntent;
		notification.icon = R.drawable.icon;
		remoteViews.setImageViewResource(R.id.image, R.drawable.icon);

		// Started last, after every field the task can reach through this activity has been
		// assigned.
		downloadTask = new DownloadTask(this);
		downloadTask.execute(versionInfo.downloadUrl);

	}

	/**
	 * Because super is not called, the default back handling never finishes the activity, so the
	 * screen stays up during the download.
	 */
	public void onBackPressed() {
		// The back key is ignored on this screen
	}

}
