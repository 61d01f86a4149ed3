package com.ct.client.download;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the percentage from DownloadTask on the screen and in the notification. At 100 the confirm
 * button installs the downloaded file; -1 reports the failure.
 */
class DownloadHandler extends Handler {
	private final DownloadView view;

	DownloadHandler(DownloadView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		int percent = msg.arg1;
		if (percent < 0) {
			view.progressText.setText("下载失败");
			view.notificationManager.cancel(0);
			return;
		}
		view.progressBar.setProgress(percent);
		view.progressText.setText(percent + "%");
		view.notificationManager.notify(0, view.notification);
		if (percent == 100) {
			view.notificationManager.cancel(0);
			view.confirmButton.setOnClickListener(new InstallClickListener(view));
		}
	}
}
