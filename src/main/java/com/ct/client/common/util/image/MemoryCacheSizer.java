/*
 * Measures each cached bitmap in KB, the unit of ImageCache's capacity: a 100x100 ARGB_8888 bitmap
 * has 400 row bytes, so 40000/1024 counts as 39. Integer division counts bitmaps under 1 KB as 0.
 */
package com.ct.client.common.util.image;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class MemoryCacheSizer extends LruCache<String, Bitmap> {
    final ImageCache owner;

    MemoryCacheSizer(ImageCache imageCache, int s) {
        super(s);
        this.owner = imageCache;
    }

    @Override
    protected int sizeOf(String p1, Bitmap p2) {
        return sizeOfBitmap(p1, p2);
    }

    protected int sizeOfBitmap(String key, Bitmap bitmap) {
        return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
    }
}
