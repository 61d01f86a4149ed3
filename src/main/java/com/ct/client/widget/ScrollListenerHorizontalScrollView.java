/*
 * Extends HorizontalScrollView so that touch scrolling can be switched off and an optional
 * listener hears when the user starts dragging. Each move event sets the state to TOUCH_SCROLL,
 * reports it with the current scroll X and removes any queued idleCallback. A finger lift posts
 * that same callback on the view's Handler, so it runs after the lift has been handled.
 */
package com.ct.client.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * @title 监听滑动状态的HorizontalScrollView
 * @description  监听滑动状态的HorizontalScrollView
 */
public class ScrollListenerHorizontalScrollView extends HorizontalScrollView {
	/**
	 * 滑动开关
	 */
	private boolean enabled = true;

	/**
	 * 自定义滑动事件监听接口
	 */
	public interface OnScrollStateListener {
		
		/**
		 * 当滑动状态改变时候，会回调此接口
		 */
		public void onScrollStateChanged(ScrollState newState, int x);
	}


	public ScrollListenerHorizontalScrollView(Context context) {
		super(context);
	}
	
	public ScrollListenerHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ScrollListenerHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * 设置是否可以滑动HorizontalScrollView
	 * @param enabled
	 */
	public void setScrollEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	/**
	 * Created with the view, so it is bound to the looper of the thread that constructs the view.
	 */
	Handler handler = new Handler();
	
	/**
	 * 滑动状态的枚举
	 */
	public enum ScrollState {
		/**
		 * 停止滑动
		 */
		IDLE, 
		
		/**
		 * 触摸滑动
		 */
		TOUCH_SCROLL, 
		
		/**
		 * 滑动
		 */
		FLING
	}
	
	int lastScrollX = -9999999;
	
	/**
	 * 本次滑动状态
	 */
	ScrollState scrollState = ScrollState.IDLE;
	
	/**
	 * 滑动延时监听
	 */
	int scrollDelay = 50;
	
	/**
	 * One instance is both posted and removed, so removeCallbacks in onTouchEvent matches what an
	 * earlier lift queued.
	 */
	private Runnable idleCallback = new ScrollStateRunnable(this);

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Returning false without calling super means no scrolling happens, and a false answer to
		// ACTION_DOWN stops the rest of that gesture reaching this view.
		if (!enabled) {
			return false;
		}
		switch (ev.getAction()) {
		
		case MotionEvent.ACTION_MOVE: {
			scrollState = ScrollState.TOUCH_SCROLL;
			// scrollListener is only notified when it has been set.
			if (scrollListener != null) {
				scrollListener.onScrollStateChanged(scrollState, getScrollX());
			}
			if (handler != null) {
				// Clearing on every move keeps a callback queued by an earlier lift from running
				// while a new drag is in progress.
				handler.removeCallbacks(idleCallback);
			}
			break;
		}
		case MotionEvent.ACTION_UP:
			if (handler != null) {
				// Posting rather than running now lets super.onTouchEvent below handle the lift,
				// including starting any fling, before the callback runs.
				handler.post(idleCallback);
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
	
	OnScrollStateListener scrollListener;
	
	public void setScrollListener(OnScrollStateListener listener) {
		this.scrollListener = listener;
	}
	
}
