/*
 * Wraps a scrollable first child that implements Pullable and inspects every touch before passing
 * it on. When a drag from the touch-down point passes the threshold while the child is at its top
 * or bottom, it fires onPullDown or onLoadMore at most once per gesture. A load-more also shows
 * the footer and sets loading, which blocks every further callback until finish clears it. finish
 * hides the footer on success, or leaves it showing a failure text.
 */
package com.ct.client.widget.pullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 包住一个可拉动列表（{@link PullableListView} 等）的容器。列表在顶部继续下拉时回调 onPullDown，
 * 在底部继续上拉时显示"加载中"并回调 onLoadMore；调用方加载完后调用 {@link #finish(int)}。
 */
public class PullToRefreshLayout extends LinearLayout {

	public interface OnRefreshListener {
		void onPullDown(PullToRefreshLayout pullToRefreshLayout);

		void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
	}

	/** finish 的结果：成功 */
	public static final int SUCCEED = 0;
	/** finish 的结果：失败 */
	public static final int FAIL = 1;

	private OnRefreshListener listener;
	private TextView footer;
	private float downY;
	private boolean pulled;
	private boolean loading;
	/**
	 * Trigger distance in pixels: 40 dp scaled by screen density, so 80 px at density 2.0. A
	 * quarter of it is also used as the footer's vertical padding.
	 */
	private final int threshold;

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		threshold = (int) (40 * context.getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		footer = new TextView(getContext());
		footer.setGravity(Gravity.CENTER);
		footer.setPadding(0, threshold / 4, 0, threshold / 4);
		footer.setVisibility(View.GONE);
		// The footer is added after inflation, so it comes after the child declared in XML. Index
		// 0 therefore stays the pullable child that dispatchTouchEvent casts.
		addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	/**
	 * 加载结束
	 * @param result {@link #SUCCEED} 或 {@link #FAIL}
	 */
	public void finish(int result) {
		// Cleared for both results, so after a failed load the user can pull up again to retry.
		loading = false;
		if (result == SUCCEED) {
			footer.setVisibility(View.GONE);
		} else {
			// On failure the footer stays visible with this text until a later load replaces the
			// text or a successful finish hides it.
			footer.setText("加载失败");
			footer.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			pulled = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Precondition: the first child must implement Pullable, or this cast throws
			// ClassCastException.
			Pullable pullable = (Pullable) getChildAt(0);
			// Measured from the touch-down point and positive when the finger moves down. For
			// example, 100 px down against an 80 px threshold triggers a pull-down.
			float dy = ev.getY() - downY;
			if (!pulled && !loading && listener != null) {
				if (dy > threshold && pullable.canPullDown()) {
					pulled = true;
					listener.onPullDown(this);
				} else if (dy < -threshold && pullable.canPullUp()) {
					pulled = true;
					loading = true;
					footer.setText("加载中...");
					footer.setVisibility(View.VISIBLE);
					listener.onLoadMore(this);
				}
			}
			break;
		default:
			break;
		}
		// Every event is always passed on, so the child still scrolls normally; this layout never
		// consumes touches itself.
		return super.dispatchTouchEvent(ev);
	}
}
