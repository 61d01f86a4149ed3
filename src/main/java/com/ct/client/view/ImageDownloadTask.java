package com.ct.client.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one image of a RemoteImageView into the file cache, then shows it. A failed download
 * asks for the same URL again, which RemoteImageView counts as a retry.
 */
class ImageDownloadTask extends AsyncTask<String, Void, Bitmap> {
	final RemoteImageView view;
	private String url;

	ImageDownloadTask(RemoteImageView view) {
		this.view = view;
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		url = params[0];
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			InputStream in = conn.getInputStream();
			String path = view.saveToCache(url, in);
			return BitmapFactory.decodeFile(path);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap == null) {
			view.retryCount++;
			view.loadImage(url);
			return;
		}
		RemoteImageView.putInMemoryCache(url, bitmap);
		// The view may have been given another URL meanwhile.
		if (url.equals(view.url)) {
			view.boundUrl = url;
			view.setImageBitmap(bitmap);
		}
	}
}
