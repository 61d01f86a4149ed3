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
		// A bitmap reply carries no text; HttpConnection reports a failed download as "fail" here
		// and a null bitmap to callBitmap.
	}

	@Override
	public void callBitmap(Bitmap bitmap, int flag) {
		listener.onBitmapLoaded(bitmap, flag);
	}
}
