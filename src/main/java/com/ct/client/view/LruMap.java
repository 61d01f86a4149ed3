package com.ct.client.view;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;

/**
 * Memory cache of RemoteImageView. Past its capacity the oldest bitmap moves to the soft-reference
 * cache.
 */
class LruMap extends LinkedHashMap {
	private static final int CAPACITY = 10;

	LruMap() {
		super(CAPACITY / 2, 0.75f, true);
	}

	@Override
	protected boolean removeEldestEntry(java.util.Map.Entry eldest) {
		if (size() > CAPACITY) {
			RemoteImageView.softCache.put(eldest.getKey(), new SoftReference((Bitmap) eldest.getValue()));
			return true;
		}
		return false;
	}
}
