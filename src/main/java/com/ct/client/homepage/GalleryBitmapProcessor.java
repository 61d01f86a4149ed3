/*
 * Rounds the corners of each bitmap the loader decodes for the ad gallery, through the adapter's
 * ImageEffects.
 */
package com.ct.client.homepage;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.process.BitmapProcessor;

class GalleryBitmapProcessor implements BitmapProcessor {
	final AdGalleryAdapter adapter;

	GalleryBitmapProcessor(AdGalleryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public Bitmap process(Bitmap bitmap) {
		Bitmap bitmap1 = adapter.roundedHelper.roundCorners(bitmap);
		// The input is recycled here, so roundCorners has to return a separate bitmap.
		bitmap.recycle();
		return bitmap1;
	}
}
