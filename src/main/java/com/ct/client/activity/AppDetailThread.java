/*
 * Fetches the bitmap from appInfo.iconUrl on this worker thread, then posts to AppDetail's handler
 * to set it on appIcon.
 */
package com.ct.client.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads the app's icon and shows it on the UI thread.
 */
class AppDetailThread extends Thread {
	final AppDetail activity;

	AppDetailThread(AppDetail activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			InputStream in = new URL(activity.appInfo.iconUrl).openStream();
			final Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			activity.handler.post(new Runnable() {
				@Override
				public void run() {
					activity.appIcon.setImageBitmap(bitmap);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
