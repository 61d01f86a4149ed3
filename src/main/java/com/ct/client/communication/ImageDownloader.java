package com.ct.client.communication;

import android.graphics.Bitmap;

/**
 * Downloads one image through HttpConnection and hands it to a BitmapCallback with the caller's
 * index.
 */
public class ImageDownloader implements CallBitmapListener {
	private BitmapCallback listener;

	public void download(String url, BitmapCallback listener, int index) {
		this.listener = listener;
		new HttpConnection().bitmap(url, this, index);
	}

	@Override
	public void callBack(String info) {
		// A bitmap reply carries no text; HttpConnection reports a failed download to its text
		// listener, which a bitmap request does not set.
	}

	@Override
	public void callBitmap(Bitmap bitmap, int flag) {
		listener.onBitmapLoaded(bitmap, flag);
	}
}
