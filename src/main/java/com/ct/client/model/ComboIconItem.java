/*
 * Builds a menu icon by drawing an overlay image on top of a base image, then hands the result to
 * IconItem as a ready-made bitmap while keeping both resource ids in public fields.
 */
package com.ct.client.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

public class ComboIconItem extends IconItem{
	
	public int resId;
	public int overlayResId;

	public ComboIconItem(Context context, int resId, int overlayResId,String title, Object target) {
		super(context,combineBitmaps(context,resId, overlayResId),title,target);
		this.resId = resId;
		this.overlayResId = overlayResId;
	}
	
	/**
	 * Returns null when the base resource cannot be decoded, and the base bitmap itself when only
	 * the overlay fails. The overlay is drawn unscaled at the top-left corner, so any part beyond
	 * the base's width or height is clipped.
	 */
	private static Bitmap combineBitmaps(Context context, int baseResId,int overlayResId){
		Bitmap bmp = null;
		Bitmap baseBmp = BitmapFactory.decodeResource(context.getResources(), baseResId);
		Bitmap overlayBmp = BitmapFactory.decodeResource(context.getResources(), overlayResId);
		if(baseBmp!=null) {
			if(overlayBmp==null){
				bmp = baseBmp;				
			} else {
				bmp = Bitmap.createBitmap(baseBmp.getWidth(), baseBmp.getHeight(), Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bmp);
				canvas.drawBitmap(baseBmp, 0, 0, null);
				canvas.drawBitmap(overlayBmp, 0, 0, null);
				// Both source bitmaps are recycled once drawn, because only the new composite is
				// kept.
				baseBmp.recycle();
				overlayBmp.recycle();
			}
		}
		return bmp;
	}
}
