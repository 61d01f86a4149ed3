/*
 * A text view that reports itself focused at all times, so its marquee scrolling keeps running
 * without the view ever taking real focus.
 */
package com.ct.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 软文字跑马灯
 */
public class AlwaysMarqueeTextView extends TextView {
	public AlwaysMarqueeTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AlwaysMarqueeTextView(Context context) {
		super(context);
	}

	/*
	 * 始终处于获得焦点的状态，所以文字会一直处于跑马灯效果
	 */
	@Override
	public boolean isFocused() {
		return true;
	}
}
