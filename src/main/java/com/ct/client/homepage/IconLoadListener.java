/*
 * Image-loader callback that matches a finished icon URL against homeData.adItems by position,
 * stores the bitmap in the slot with the same index and posts what 100 with arg1 0 to the handler;
 * cancelled, failed and started events do nothing.
 */
package com.ct.client.homepage;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.ct.client.communication.response.model.AdItem;

/**
 * Update main circles icon.
 */
class IconLoadListener implements ImageLoadingListener {
	final HomeCirclesManager homeData;

	IconLoadListener(HomeCirclesManager hc) {
		homeData = hc;
	}

	@Override
	public void onLoadingCancelled(String imageUrl, View view) {
	}

	@Override
	public void onLoadingComplete(String imageUrl, View view, Bitmap bitmap) {
		// The loop stops at the shorter of adItems and slots, so ads past the last slot are never
		// matched; each matching position gets the bitmap and its own message.
		for (int j = 0; homeData.adItems != null
				&& j < homeData.adItems.size()
				&& j < HomeCirclesManager.slots.length; j++) {
			if (imageUrl.equals(((AdItem) homeData.adItems.get(j)).getIconUrl())) {
				HomeCirclesManager.slots[j].iconBitmap = bitmap;
				if (homeData.handler != null) {
					android.os.Message msg = new android.os.Message();
					msg.what = 100;
					msg.arg1 = 0;
					homeData.handler.sendMessage(msg);
				}
			}
		}
	}

	@Override
	public void onLoadingFailed(String imageUrl, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingStarted(String imageUrl, View view) {
	}
}
