/*
 * Puts a downloaded image onto one wheel point. Only a completed load acts: it sets the bitmap on
 * the given PointItem and passes the bitmap to trackBitmap. A load that starts, fails or is
 * cancelled leaves the point unchanged.
 */
package com.ct.client.recharge.ltepackage;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class WheelImageLoadListener implements ImageLoadingListener {
	final PartWheelMenu wheelMenu;
	final PartWheelMenu.PointItem callback;
	
	WheelImageLoadListener(PartWheelMenu wheelMenu, PartWheelMenu.PointItem callback){
		this.wheelMenu=wheelMenu;
		this.callback=callback;
	}
	
	@Override
	public void onLoadingStarted(String url, View view) {
	}
	
	@Override
	public void onLoadingFailed(String url, View view, FailReason reason) {
	}
	
	@Override
	public void onLoadingComplete(String url, View view, Bitmap bitmap) {
		wheelMenu.setPointBitmap(callback, bitmap);
		wheelMenu.trackBitmap(bitmap);
	}
	
	@Override
	public void onLoadingCancelled(String url, View view) {
	}
}
