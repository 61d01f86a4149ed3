/*
 * Receives image-loader callbacks for one ShanMenu item. A successful load hands the bitmap to the
 * menu for that item and to its cache. Start, failure and cancel do nothing.
 */
package com.ct.client.widget.wheelmenu;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class MenuImageListener implements ImageLoadingListener {

	final ShanMenu menu;
	/**
	 * The menu item that a successful load assigns its bitmap to.
	 */
	final ShanMenu.MenuItem2 listener;

	MenuImageListener(ShanMenu menu, ShanMenu.MenuItem2 item) {
		this.menu = menu;
		this.listener = item;
	}

	@Override
	public void onLoadingCancelled(String requestUrl, View arg1) {
	}

	@Override
	public void onLoadingComplete(String requestUrl, View v, Bitmap bitmap) {
		menu.setItemBitmap(listener, bitmap);
		menu.addToCache(bitmap);
	}

	@Override
	public void onLoadingFailed(String requestUrl, View v, FailReason failReason) {
	}

	@Override
	public void onLoadingStarted(String s, View arg1) {
	}

}
