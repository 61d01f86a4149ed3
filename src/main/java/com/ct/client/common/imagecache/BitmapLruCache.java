/*
 * LruCache whose entry sizes are bitmap byte counts in whole kilobytes, so its maxSize acts as a
 * KB budget.
 */
package com.ct.client.common.imagecache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapLruCache extends LruCache<String, Bitmap> {
	final BitmapCache owner;

	BitmapLruCache(BitmapCache bitmapCache, int maxSize) {
		super(maxSize);
		this.owner = bitmapCache;
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		return sizeInKb(key, value);
	}

	protected int sizeInKb(String key, Bitmap value) {
		// Integer division rounds down, so a bitmap under 1024 bytes counts as 0 KB; e.g. 100 rows
		// of 400 bytes is 40000 / 1024 = 39 KB.
		return value.getRowBytes() * value.getHeight() / 1024;
	}
}
