/*
 * Gallery that moves at most one item for each fling, by turning the fling into a single D-pad key
 * press instead of a free scroll.
 */
package com.ct.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class MyGallery extends Gallery {

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		int keyCode;
		if (isMovingRight(e1, e2)) {
			// A finger moving right means going back, which is the item to the left.
			keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
		} else {
			keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
		}
		onKeyDown(keyCode, null);
		return false;
	}
	private boolean isMovingRight(MotionEvent e1, MotionEvent e2){
		return e2.getX() > e1.getX();
	}
}
