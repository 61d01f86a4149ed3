/*
 * Callback contract delivering either a text message or a flagged bitmap.
 */
package com.ct.client.communication;

import android.graphics.Bitmap;

public interface CallBitmapListener {
	public void callBack(String info);
	
	public void callBitmap(Bitmap bitmap,int flag);
}
