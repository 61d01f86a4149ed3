/*
 * ViewPager that takes over a touch stream only for horizontal drags. It leaves vertical drags to
 * its child views.
 */
package com.ct.client.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * ViewPager，解决平移冲突
 * 
 *
 */
public class MyViewPager extends ViewPager {

	private GestureDetector gestureDetector;

	public MyViewPager(Context context) {
		super(context);

		gestureDetector = new GestureDetector(new ScrollGestureListener());
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);

		gestureDetector = new GestureDetector(new ScrollGestureListener());
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Because && short-circuits, the detector only sees events the pager itself already wants
		// to intercept.
		return super.onInterceptTouchEvent(ev)
				&& gestureDetector.onTouchEvent(ev);
	}

	class ScrollGestureListener extends
			GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {

			// 水平滑动时返回true
			return !(Math.abs(distanceY) >= Math.abs(distanceX));
		}
	}

}
