/*
 * A day-cell text view that stays square. onMeasure passes the width spec as the height spec, and
 * onSizeChanged reports the width as the height, so each cell's height follows its width in the
 * grid.
 */
package com.ct.client.widget.calendarFragment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示日期控件
 */
public class SquareTextView extends TextView {

	public SquareTextView(Context context) {
		super(context);
	}

	public SquareTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SquareTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// 正式成为一个正方形
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// 布局修改后使用宽度作为新高度
		super.onSizeChanged(w, w, oldw, oldh);
	}
}
