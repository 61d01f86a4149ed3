/*
 * Overrides ScrollView's scroll-change callback to pass the new vertical offset to a single
 * listener, with the previous offset inside a ScrollInfo. Setting a listener replaces the old one,
 * and null stops reporting.
 */
package com.ct.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports every change of its vertical scroll position to one OnScrollListener.
 */
public class ScrollListenerScrollView extends ScrollView {

	public interface OnScrollListener {
		void onScroll(ScrollInfo scrollInfo, int scrollY);
	}

	/**
	 * The view that scrolled and its previous vertical position.
	 */
	public static class ScrollInfo {
		public final ScrollListenerScrollView view;
		public final int oldScrollY;

		ScrollInfo(ScrollListenerScrollView view, int oldScrollY) {
			this.view = view;
			this.oldScrollY = oldScrollY;
		}
	}

	private OnScrollListener onScrollListener;

	public ScrollListenerScrollView(Context context) {
		super(context);
	}

	public ScrollListenerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollListenerScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnScrollListener(OnScrollListener listener) {
		this.onScrollListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Runs after super, so ScrollView's own handling comes first. Horizontal offsets are
		// dropped, and each callback builds a new ScrollInfo.
		if (onScrollListener != null) {
			onScrollListener.onScroll(new ScrollInfo(this, oldt), t);
		}
	}
}
