/*
 * ListView that answers the Pullable questions from its own scroll range.
 */
package com.ct.client.widget.pullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在 {@link PullToRefreshLayout} 中的 ListView。
 */
public class PullableListView extends ListView implements Pullable {

	public PullableListView(Context context) {
		super(context);
	}

	public PullableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean canPullDown() {
		// True when the list cannot scroll further up, which includes an empty list or one shorter
		// than its view.
		return !canScrollVertically(-1);
	}

	@Override
	public boolean canPullUp() {
		// True when the list cannot scroll further down, so a pull-up may start a load.
		return !canScrollVertically(1);
	}
}
