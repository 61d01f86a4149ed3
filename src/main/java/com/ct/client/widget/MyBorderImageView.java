/*
 * Draws the image as usual, then draws a one-pixel gainsboro outline along its four edges.
 */
package com.ct.client.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zentarel.client.R;

public class MyBorderImageView extends ImageView {

	private Paint borderPaint;
	private int maxX;
	private int maxY;

	public MyBorderImageView(Context context) {
		super(context);
	}

	public MyBorderImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyBorderImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The paint and edge coordinates are created on the first draw and reused after that. The
		// edges are width-1 and height-1 because the last pixel sits one short of the size, e.g.
		// 0..99 for a 100-pixel view.
		if (borderPaint == null) {
			borderPaint = new Paint();
			borderPaint.setColor(getResources().getColor(R.color.gainsboro));
			maxX = getWidth() - 1;
			maxY = getHeight() - 1;
		}
		canvas.drawLine(0, 0, maxX, 0, borderPaint);
		canvas.drawLine(0, 0, 0, maxY, borderPaint);
		canvas.drawLine(maxX, 0, maxX, maxY, borderPaint);
		canvas.drawLine(0, maxY, maxX, maxY, borderPaint);
	}

}
