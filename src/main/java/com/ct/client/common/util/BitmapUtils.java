/*
 * Decodes a drawable resource into a Bitmap through BitmapFactory with default options;
 * BitmapFactory returns null when the data cannot be decoded.
 */
package com.ct.client.common.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Bitmap helpers for the drawn menus.
 */
public class BitmapUtils {

	public static Bitmap decodeResource(Resources resources, int resId) {
		return BitmapFactory.decodeResource(resources, resId);
	}
}
