/*
 * Builds a shortcut whose icon is an overlay drawable painted over a base drawable. The composed
 * bitmap goes to the ShortcutItem bitmap constructor, and the two resource ids stay available as
 * public fields.
 */
package com.ct.client.widget.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

/**
 * 分层的类
 *
 */
public class LayeredShortcutItem extends ShortcutItem {
	public int baseResId;
	public int overlayResId;

	public LayeredShortcutItem(Context context, int baseResId, int overlayResId, String name, Object objTarget) {
		// The icon is built in a static helper because it must exist before the superclass
		// constructor runs.
		super(context, composeIcon(context, baseResId, overlayResId), name, objTarget);
		this.baseResId = baseResId;
		this.overlayResId = overlayResId;
	}

	/**
	 * Returns null if the base fails to decode, and the base alone if only the overlay fails.
	 * Otherwise it returns a new ARGB_8888 bitmap of the base's size with both images drawn at the
	 * origin. The sources are recycled only in that last case.
	 */
	private static Bitmap composeIcon(Context context, int baseResId, int overlayResId) {
		Bitmap result = null;
		Bitmap baseBitmap = BitmapFactory.decodeResource(context.getResources(), baseResId);
		Bitmap overlayBitmap = BitmapFactory.decodeResource(context.getResources(), overlayResId);
		if (baseBitmap != null) {
			if (overlayBitmap == null) {
				result = baseBitmap;
			} else {
				result = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(result);
				canvas.drawBitmap(baseBitmap, 0, 0, null);
				canvas.drawBitmap(overlayBitmap, 0, 0, null);
				baseBitmap.recycle();
				overlayBitmap.recycle();
			}
		}
		return result;
	}
}
