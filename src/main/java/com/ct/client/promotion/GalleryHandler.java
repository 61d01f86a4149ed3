/*
 * Turns each message, whatever its content, into one scroll step of the gallery fragment on this
 * handler's thread.
 */
package com.ct.client.promotion;

import android.os.Handler;
import android.os.Message;

class GalleryHandler extends Handler {
	final PromotionGalleryFragment fragment;
	GalleryHandler(PromotionGalleryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		fragment.scrollNext();
	}
}
