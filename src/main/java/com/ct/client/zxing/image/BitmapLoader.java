/*
 * Loads an image file at a power-of-two sample size, so neither side goes over 1024 pixels. It
 * reads only the bounds in a first pass.
 */
package com.ct.client.zxing.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 读入相册图片，按比例缩小到便于识别的大小
 */
public final class BitmapLoader {

	private static final int MAX_SIDE = 1024;

	private BitmapLoader() {
	}

	public static Bitmap load(String path) {
		if (path == null || path.length() == 0) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// For example, for 3000x2000, 3000/2=1500 is still too large and 3000/4=750 fits, so
		// sample 4 gives about 750x500.
		while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
			sample *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
