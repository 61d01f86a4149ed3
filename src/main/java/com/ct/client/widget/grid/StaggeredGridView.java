package com.ct.client.widget.grid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 带头部、底部视图的纵向滚动列表。内容下方还有未显示的项时，在底部中央画出提示图标。
 * 各项按一列排列。
 */
public class StaggeredGridView extends ListView {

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

	/** 还能向下滚动时显示的提示图标 */
	public void setIndicatorBitmap(Bitmap bitmap) {
		indicatorBitmap = bitmap;
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (indicatorBitmap != null && canScrollVertically(1)) {
			canvas.drawBitmap(indicatorBitmap, (getWidth() - indicatorBitmap.getWidth()) / 2f,
					getHeight() - indicatorBitmap.getHeight(), null);
		}
	}
}
