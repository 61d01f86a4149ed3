/*
 * ExpandableListView that answers the Pullable questions from its own scroll range.
 */
package com.ct.client.widget.pullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 放在 {@link PullToRefreshLayout} 中的 ExpandableListView。
 */
public class PullableExpandableListView extends ExpandableListView implements Pullable {

	public PullableExpandableListView(Context context) {
		super(context);
	}

	public PullableExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullableExpandableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean canPullDown() {
		// canScrollVertically(-1) is false once the list shows its top. It is also false when the
		// list is empty or shorter than the view, so a pull-down is allowed then too.
		return !canScrollVertically(-1);
	}

	@Override
	public boolean canPullUp() {
		// The same check downward: true once the last row is fully shown or there is nothing to
		// scroll.
		return !canScrollVertically(1);
	}
}
