/*
 * Adds no behaviour to TextView. The three constructors pass their arguments straight through, so
 * the view can be built in code or inflated from layout XML like a plain TextView.
 */
package com.ct.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 4G流量包页的价格提示：随所选流量包左右移动的文字标签，位置由调用方通过布局参数的左边距设定。
 */
public class SlidingArrowView extends TextView {

	public SlidingArrowView(Context context) {
		super(context);
	}

	public SlidingArrowView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SlidingArrowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
