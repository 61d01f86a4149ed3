/*
 * A TextView that, on every draw, shrinks its text size in 1 px steps until the current text fits
 * the width inside the horizontal padding or the size reaches 1 px. It only ever lowers the size,
 * starting from the current one.
 */
package com.ct.client.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class CustomTextView extends TextView {
	private Paint measurePaint;
	private float textSizePx;
	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomTextView(Context context) {
		super(context);
	}

	private void fitTextToWidth(String text, int viewWidth) {
		if (viewWidth>0) {
			measurePaint = new Paint();
			measurePaint.set(getPaint());
			int textViewWidth = viewWidth - getPaddingLeft() - getPaddingRight();
			Rect bounds = new Rect();
			//根据画笔的属性，获取文本的矩型边界
			measurePaint.getTextBounds(text, 0, text.length(), bounds);
			int textWidth = bounds.width();

			textSizePx = getTextSize();
			// A 200 px view with 10 px padding on each side allows 180 px. The first width comes
			// from getTextBounds; each later step uses measureText, rounded up.
			while (textWidth > textViewWidth && textSizePx > 1){
				textSizePx -= 1;
				measurePaint.setTextSize(textSizePx);//设置画笔对象的字体大小
				textWidth = (int) Math.ceil(measurePaint.measureText(text));
			}

			// Setting the size inside onDraw triggers another layout and draw, where the loop
			// finds the text fitting and keeps the size.
			setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		final String text = getText().toString();
		fitTextToWidth(text, getWidth());
	}

}
