/*
 * Draws its text one character per row, top to bottom, with an optional bitmap at the top left,
 * instead of using the normal TextView layout. onMeasure captures the current text and sizes the
 * view from the width of the first character. onDraw then paints the characters and the icon with
 * the view's own Paint. The field h carries a character width from measuring or drawing into
 * drawIcon.
 */
package com.ct.client.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class VerticalTextView extends TextView {
	private String text = "";
	private Paint paint;

	private Bitmap icon;
	private float h;
	private int iconHeight;
	private int iconWidth;

	public VerticalTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = this.getPaint();
	}

	protected void onDraw(Canvas canvas) {
		drawVerticalText(canvas, text);
		drawIcon(canvas);
	}

	/**
	 * 计算并绘制竖向文字
	 *
	 * @param canvas
	 * @param content
	 */
	private void drawVerticalText(Canvas canvas, String content) {
		int chCount = content.length();

		float contentLeft = iconWidth;
		float left = 0;

		for (int i = 0; i < chCount; i++) {
			char ch = content.charAt(i);
			// Each row advances by the character's horizontal width, used as its row height; the
			// running total is the baseline, so the first baseline sits one character width below
			// iconWidth.
			h = paint.measureText(content, i, i + 1);

			if(iconWidth != 0){
				// With an icon, each character is centred within the icon's width, e.g. iconWidth
				// 40 and h 20 give left 10; without an icon, left stays 0.
				left = Math.abs((iconWidth - h)) / 2;
			}

			contentLeft = contentLeft + h;
			canvas.drawText(String.valueOf(ch), left, contentLeft, paint);
		}
	}

	/**
	 * 如果有图片则绘制
	 *
	 * @param canvas
	 */
	private void drawIcon(Canvas canvas) {
		if (icon != null) {
			float iconLeft = 0;
			// h here is the width of the last character drawn, so the icon shifts right only when
			// that character is wider than the icon.
			if (h > iconWidth) {
				iconLeft = (h - iconWidth) / 2;
			}

			canvas.drawBitmap(icon, iconLeft, 0, new Paint());
		}
	}

	/**
	 * Changes only the paint colour used by onDraw; TextView's own colour state is left as it was.
	 */
	public void setTextColor(int color) {
		paint.setColor(color);
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(20, heightMeasureSpec);
		if (icon != null) {
			iconHeight = icon.getHeight();
			iconWidth = icon.getWidth();
		}

		text = this.getText().toString();
		float textHeight = 0;
		int chCount = text.length();
		if (chCount > 0) {
			h = paint.measureText(text, 0, 1);
			// The height assumes every character is as wide as the first, e.g. 4 characters of
			// width 15 give 60, to which 5 and the icon height are added.
			textHeight = h * chCount;
		}

		if (iconWidth > h) {
			this.setMeasuredDimension(iconWidth+1, (int) textHeight + 5
					+ iconHeight);
		} else {
			this.setMeasuredDimension((int) h+1, (int) textHeight + 5
					+ iconHeight);
		}
	}
}
