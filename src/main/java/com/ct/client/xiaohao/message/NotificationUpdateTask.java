/*
 * Runnable holding the arguments for a deferred refresh of messaging notifications; it passes its
 * context and both flags through unchanged.
 */
package com.ct.client.xiaohao.message;

import android.content.Context;

final class NotificationUpdateTask implements Runnable {
	final Context context;
	final boolean showToast;
	final boolean isUpdate;

	NotificationUpdateTask(Context context, boolean showToast, boolean isUpdate) {
		this.context = context;
		this.showToast = showToast;
		this.isUpdate = isUpdate;
	}

	@Override
	public void run() {
		MessagingNotification.updateNotifications(this.context, this.showToast, this.isUpdate);
	}
}
