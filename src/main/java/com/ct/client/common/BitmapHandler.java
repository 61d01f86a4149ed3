/*
 * Runs queued image requests on the loader's handler thread. Each message's Bundle carries an
 * AsyncBitmapLoader.LoadRequest under the key MySerializable: what 0 loads the image for the
 * request's listener, and what 1 displays it in the request's view.
 */
package com.ct.client.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class BitmapHandler extends Handler {

	final AsyncBitmapLoader loader;

	BitmapHandler(AsyncBitmapLoader loader) {
		this.loader = loader;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any other what value is ignored.
		switch (msg.what) {
		case 0:
			Bundle data0 = msg.getData();
			AsyncBitmapLoader.LoadRequest request0 = (AsyncBitmapLoader.LoadRequest) data0
					.getSerializable("MySerializable");
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(
					request0.getUri(),
					request0.getOptions(),
					request0.getListener());
			break;
		case 1:
			Bundle data1 = msg.getData();
			AsyncBitmapLoader.LoadRequest request1 = (AsyncBitmapLoader.LoadRequest) data1
					.getSerializable("MySerializable");
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(
					request1.getUri(),
					request1.getImageView(),
					request1.getOptions());
			break;
		}
	}
}
