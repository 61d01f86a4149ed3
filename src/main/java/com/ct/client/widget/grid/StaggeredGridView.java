/*
 * A plain ListView, laid out in one column, with a header helper and one change to touch
 * interception. Move events whose y is above the indicator bitmap's height, measured from the list
 * top, are never intercepted, so child views keep them. Every other event goes to ListView's
 * normal interception. Without a bitmap, the list behaves like a normal ListView.
 */
package com.ct.client.widget.grid;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * 带头部、底部视图的纵向滚动列表。顶部高为提示位图高度的一条区域内，移动留给子视图（如头部的转盘），
 * 不用来滚动列表。各项按一列排列。
 */
public class StaggeredGridView extends ListView {

	/**
	 * Only its height is read. While it is null, the top band does not exist.
	 */
	private Bitmap indicatorBitmap;

	public StaggeredGridView(Context context) {
		super(context);
	}

	public StaggeredGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StaggeredGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** 头部视图不算列表项：点它不触发 onItemClick，各项的位置仍从 1 起 */
	public void setHeaderView(View v) {
		addHeaderView(v, null, false);
	}

	/** 其高度为顶部不拦截移动的区域 */
	public void setIndicatorBitmap(Bitmap bitmap) {
		indicatorBitmap = bitmap;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// 顶部区域内的移动留给子视图
		if (ev.getAction() == MotionEvent.ACTION_MOVE && indicatorBitmap != null
				&& ev.getY() < indicatorBitmap.getHeight()) {
			return false;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
