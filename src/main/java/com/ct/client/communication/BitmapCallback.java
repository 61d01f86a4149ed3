/*
 * Receives a loaded bitmap with an int flag, or an error message on failure.
 */
package com.ct.client.communication;

import android.graphics.Bitmap;

public interface BitmapCallback {

	public void onBitmapLoaded(Bitmap bmp, int flag);
	
	public void onFailure(String errorMsg);
}
