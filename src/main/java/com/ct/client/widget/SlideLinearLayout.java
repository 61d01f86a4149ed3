/*
 * LinearLayout that sends every touch event to an inner GestureDetector before normal dispatch.
 * The detector's onScroll answer, stored in intercept, decides whether onInterceptTouchEvent takes
 * the gesture from the children. Mainly horizontal scrolls are intercepted. The detector also
 * reports horizontal distance to slideListener, but only while isDown is false, which this
 * layout's own onTouchEvent sets. The OnGestureListener and OnTouchListener methods the layout
 * itself implements return false or do nothing.
 */
package com.ct.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 
 * @title 可以响应滑动事件的LinearLayout
 * @description 可以响应滑动事件的LinearLayout
 */
public class SlideLinearLayout extends LinearLayout implements
		GestureDetector.OnGestureListener, View.OnTouchListener {

	public SlideLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	private boolean intercept;

	/**
	 * As an inner-class listener it reads isDown and slideListener from this layout.
	 */
	private GestureDetector gestureDetector = new GestureDetector(
			new SlideGestureListener());

	private boolean isDown = false;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// 在此处判断是否截取事件，截取之后不会传递给子控件触发事件
		intercept = gestureDetector.onTouchEvent(ev);
		if (ev.getAction() == MotionEvent.ACTION_UP) {
		}
		// The detector has already run for this event, so intercept is current when
		// onInterceptTouchEvent is called during dispatch.
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The superclass result is ignored; the decision comes only from the detector.
		super.onInterceptTouchEvent(ev);
		return intercept;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Clearing the flag here lets later scroll callbacks reach slideListener.
		isDown = false;
		return super.onTouchEvent(event);
	}

	/**
	 * @title 滑动事件协议
	 * @description 滑动事件协议
	 */
	public interface OnSlideListener {

		/**
		 * 当滑动事件发生调用的方法
		 * 
		 * @param distanceX
		 *            向右滑动是正数，向左是负数
		 */
		public void onSlide(float distanceX);
	}

	/**
	 * 监听滑动事件
	 */
	public OnSlideListener slideListener;

	class SlideGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			// 动作开始
			isDown = true;
			return super.onDown(e);
		}

		/**
		 * 手指滑动事件监听，横向滑动为主时截取事件
		 */
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			if (slideListener != null && !isDown) {
				slideListener.onSlide(distanceX);
			}
			// True when horizontal distance is at least vertical; for example, dx -12 and dy 5
			// gives true, and ties also count as horizontal.
			return !(Math.abs(distanceY) > Math.abs(distanceX));
		}
	}

	/**
	 * The detector uses SlideGestureListener, so these methods do not affect interception.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}


	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/**
	 * Returning false leaves the event unconsumed wherever this is registered as a touch listener.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	/**
	 * Static and independent of any layout instance; it returns the same literal on each call.
	 */
	public static String getKey() {
		return "REPLACE_WITH_24_CHAR_KEY";
	}
}
