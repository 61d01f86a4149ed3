/*
 * Scroll view that declines to intercept move events in a top strip as tall as the down-arrow
 * bitmap, so children there keep the drag; other events use normal scroll interception.
 */
package com.ct.client.widget.wheelmenu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.ct.client.R;

public class MyScrollView extends ScrollView {
	private Bitmap arrowBitmap;

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only the bitmap's height is read, as the strip's bound.
		arrowBitmap = ((BitmapDrawable) getResources().getDrawable(
				R.drawable.down)).getBitmap();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean result = false;
		float x = ev.getX();
		float y = ev.getY();

		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// Moves inside the arrow strip at the top are left to the children
			if (y < arrowBitmap.getHeight()) {
				result = false;
				break;
			}
		// Moves below the strip reach this case by fall-through.
		default:
			result = super.onInterceptTouchEvent(ev);
			break;
		}
		return result;
	}

}
