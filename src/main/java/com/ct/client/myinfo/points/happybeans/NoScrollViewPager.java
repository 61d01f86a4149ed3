/*
 * A ViewPager that records where a touch goes down and up and logs the swipe direction on release.
 * Its scrollDisabled flag, false unless changed, makes both the touch and intercept handlers
 * return false so paging stops and children get the events.
 */
package com.ct.client.myinfo.points.happybeans;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ct.client.common.Logger;

public class NoScrollViewPager extends ViewPager {
	private boolean scrollDisabled = false;

	public NoScrollViewPager(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	final int directionRight = 0;
	final int directionLeft = 1;
	private int scrollState = 0;
	float downX;
	float upX;
	float lastRawX;

	public void logPageDirection(int direction) {
		switch (direction) {
		case directionRight:
			Logger.verbose("ctcdev", "go right");
			break;
		case directionLeft:
			Logger.verbose("ctcdev", "go LEFT");
			break;
		}
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(item, smoothScroll);
	}

	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			lastRawX = ev.getRawX();
			break;
		case MotionEvent.ACTION_UP:
			upX = ev.getX();
			// The sign of upX minus downX picks the logged direction. Equal positions log nothing.
			if ((upX - downX) < 0) {
				// 向左滑动
				logPageDirection(directionRight);
			} else if ((upX - downX) > 0) {
				// 向右滑动
				logPageDirection(directionLeft);
			}
			break;
		}
		// Return false to disable scroll when scrollDisabled is true
		return scrollDisabled ? false : super.onTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returns false so that the event passes through to the views
		// contained in this ViewPager
		return scrollDisabled ? false : super.onInterceptTouchEvent(ev);
	}
}
