/*
 * ListView that keeps the finger's last raw Y and passes each drag step to a TouchHandler. The
 * handler's onMove is asked first. onPullDown is asked only when the list sits at its top and the
 * finger moves down. onPullUp is asked only when the end of the list is on screen and the finger
 * moves up. A true answer from the handler consumes the event; otherwise ListView's own scrolling
 * runs.
 */
package com.ct.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * @title 增加对滑动事件监听的ListView
 * @description  增加对滑动事件监听的ListView
 */
public class ScrollOverListView extends ListView {

	/**
	 * 上一次的Y座标
	 */
	private int lastRawY;

	/**
	 * 底部位置
	 */
	private int bottomPosition;

	/**
	 * 头位置
	 */
	private int topPosition;

	/**
	 * 触摸事件监听
	 */
	private TouchHandler touchHandler = new NoOpScrollOverListener(this);
	
	public ScrollOverListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initOffsets();
	}
	
	public ScrollOverListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initOffsets();
	}
	
	public ScrollOverListView(Context context) {
		super(context);
		initOffsets();
	}
	
	/**
	 * Zero offsets mean the top test uses position 0 and the end test counts every adapter item.
	 */
	private void initOffsets() {
		topPosition = 0;
		bottomPosition = 0;
	}
	/**
	 * 事件监听接口
	 */
	public interface TouchHandler {
		
		/**
		 * 触摸点下时触发
		 */
		public boolean onActionDown(MotionEvent e);

		/**
		 * 触摸抬起或取消时触发
		 */
		public boolean onActionUp(MotionEvent e);

		/**
		 * 触摸在尾部滑动时触发
		 */
		public boolean onPullUp(MotionEvent e, int dy);
		
		/**
		 * 触摸在头部滑动时触发
		 */
		public boolean onPullDown(MotionEvent e, int dy);

		/**
		 * 滚动时候触发
		 */
		public boolean onMove(MotionEvent e, int dy);
	}

	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// Recording Y here covers downs that a child consumes, which never reach onTouchEvent,
			// so the first move's dy is not measured from a stale value.
			lastRawY = (int) ev.getRawY();
		}
		return super.onInterceptTouchEvent(ev);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean handled = false;

		int action = ev.getAction();
		// Raw screen coordinates are unaffected by the list's own scrolling, so dy reflects finger
		// travel only.
		int rawY = (int) ev.getRawY();

		switch (action) {
		
		case MotionEvent.ACTION_DOWN: {
			lastRawY = rawY;
			handled = touchHandler.onActionDown(ev);
			break;
		}

		case MotionEvent.ACTION_MOVE: {
			
			final int childCount = getChildCount();
			// With no child views there is nothing to measure, but lastRawY is still updated
			// below.
			if (childCount == 0) {
				break;
			}
			
			// Example: last Y 500 and now 520 gives dy 20, a downward drag.
			int dy = rawY - lastRawY;

			// 获取列表尾部
			final int count = getAdapter().getCount() - bottomPosition;
			final int firstTop = getChildAt(0).getTop();
			final int listPadding = getListPaddingTop();
			final int lastBottom = getChildAt(childCount - 1).getBottom();
			final int end = getHeight() - getPaddingBottom();
			final int firstVisiblePosition = getFirstVisiblePosition();

			// A true answer from onMove skips both pull checks.
			handled = touchHandler.onMove(ev, dy);
			if (handled) {
				break;
			}

			// Requires the first item to be visible with its top not above the list padding, and
			// the finger moving down.
			if (firstVisiblePosition <= topPosition && firstTop >= listPadding&& dy > 0) {
				// 拉动头部时触发
				handled = touchHandler.onPullDown(ev, dy);
				if (handled) {
					break;
				}
			}

			// 滚到尾部了
			if (firstVisiblePosition + childCount >= count && lastBottom <= end
					&& dy < 0) {
				// Example: 20 adapter items with bottomPosition 2 gives count 18; first visible 12
				// plus 6 children reaches 18, so if the last child's bottom is within the padded
				// height and dy is negative, this fires.
				handled = touchHandler.onPullUp(ev, dy);
			}
			break;
		}
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP: {
			handled = touchHandler.onActionUp(ev);
			break;
		}
		}
		// Updating on every event makes dy a per-event step rather than the total since the down.
		lastRawY = rawY;
		if (handled) {
			return true;
		}
		// Exceptions from ListView's handling are printed and the event is reported as not
		// handled.
		try {
			return super.onTouchEvent(ev);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 设置底部位置
	 */
	public void setBottomPosition(int bp) {
		// Zero is accepted; only negative values throw.
		if (bp < 0) {
			throw new IllegalArgumentException("Bottom position must > 0");
		}
		this.bottomPosition = bp;
	}
	
	/**
	 * 设置事件处理回调函数
	 * @param handler    触摸事件
	 */
	public void setTouchHandler(TouchHandler handler) {
		// Must be non-null, because onTouchEvent calls it without a check.
		this.touchHandler = handler;
	}

}
