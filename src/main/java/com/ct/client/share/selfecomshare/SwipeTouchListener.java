/*
 * Classifies a touch by the distance between its down and up points and calls the widget's
 * listener: a downward swipe calls onPopup, an upward swipe calls onLoad, and a near-stationary
 * tap calls onClick.
 */
package com.ct.client.share.selfecomshare;

import android.view.MotionEvent;
import android.view.View;

import com.ct.client.common.Logger;

/**
 *手势事件监听
 * 
 */
class SwipeTouchListener implements View.OnTouchListener {
	final UserIconShareBaseWidget widget;
	private float downX;
	private float downY;
	private float upX;
	private float upY;

	SwipeTouchListener(UserIconShareBaseWidget widget) {
		this.widget = widget;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		switch (motionEvent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.downX = motionEvent.getX();
			this.downY = motionEvent.getY();
			Logger.logInfo("MotionEvent.ACTION_DOWN: " + this.downX + "; "
					+ this.downY);
			break;

		case MotionEvent.ACTION_UP:
			this.upX = motionEvent.getX();
			this.upY = motionEvent.getY();
			Logger.logInfo("MotionEvent.ACTION_UP: " + upX + "; " + upY);
			// A swipe needs horizontal travel under 150 px and vertical travel over 150 px; for
			// example, down at (100,100) and up at (120,400) gives dx 20 and dy 300, which counts
			// as downward.
			if (Math.abs(upX - downX) < 150 && Math.abs(upY - downY) > 150
					&& upY > downY) {
				// 下滑
				Logger.logInfo("MotionEvent下滑");
				if (widget.listener != null) {
					widget.listener.onPopup();
				}
			} else if (Math.abs(upX - downX) < 150
					&& Math.abs(upY - downY) > 150 && upY < downY) {
				// 上滑
				Logger.logInfo("MotionEvent上滑");
				if (widget.listener != null) {
					widget.listener.onLoad();
				}
			} else if (Math.abs(upX - downX) < 50
					&& Math.abs(upY - downY) < 50) {
				// 点击事件
				Logger.logInfo("MotionEvent点击");
				if (widget.listener != null) {
					widget.listener.onClick();
				}
			}

			break;
		}

		return false;
	}
}
