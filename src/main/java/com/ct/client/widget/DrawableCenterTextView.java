/*
 * Text view whose onDraw shifts the canvas so that a left compound drawable and the text are
 * centered together; without a left drawable it draws as usual.
 */
package com.ct.client.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 左侧图片与文字整体居中显示的文本框
 */
public class DrawableCenterTextView extends TextView {

	public DrawableCenterTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public DrawableCenterTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DrawableCenterTextView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable[] drawables = getCompoundDrawables();
		Drawable drawableLeft = null;
		if (drawables != null) {
			drawableLeft = drawables[0];
		}
		if (drawableLeft != null) {
			// Example: view width 300, text 100, icon 40 and padding 10 give bodyWidth 150 and a
			// shift of (300 - 150) / 2 = 75.
			float textWidth = getPaint().measureText(getText().toString());
			float drawableWidth = drawableLeft.getIntrinsicWidth();
			float bodyWidth = textWidth + drawableWidth + getCompoundDrawablePadding();
			canvas.translate((getWidth() - bodyWidth) / 2, 0);
		}
		super.onDraw(canvas);
	}

}
