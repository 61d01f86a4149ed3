/*
 * Draws a vertical strip of 27 index entries in equal-height slots and maps touches to those
 * slots. Down and move events pick the slot under the finger, report its letter once per change
 * and redraw it blue. Any other action clears the highlight. The chosen index is the only state
 * that touch handling and drawing share.
 */
package com.ct.client.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖排的 # A-Z 字母索引条。手指按下或滑过某个字母时通知监听器。
 */
public class MyLetterListView extends View {

	public interface OnLetterChangedListener {
		void onLetterChanged(String letter);
	}

	private static final String[] LETTERS = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	private OnLetterChangedListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Index into LETTERS of the highlighted slot, or -1 for none. Because a release resets it to
	 * -1, the next touch on the same slot is reported again.
	 */
	private int chosen = -1;

	public MyLetterListView(Context context) {
		super(context);
	}

	public MyLetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyLetterListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnLetterChangedListener(OnLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Each entry gets 1/27 of the height, so a view 540 px tall gives 20 px slots.
		float itemHeight = getHeight() / (float) LETTERS.length;
		paint.setTextSize(Math.min(itemHeight * 0.8f, getWidth() * 0.8f));
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == chosen ? Color.BLUE : Color.GRAY);
			float x = (getWidth() - paint.measureText(LETTERS[i])) / 2;
			// The baseline sits a fifth of a slot above the slot's bottom, so entry 1 in 20 px
			// slots draws at y = 40 - 4 = 36.
			canvas.drawText(LETTERS[i], x, itemHeight * (i + 1) - itemHeight * 0.2f, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Truncating y / height * 27 gives the slot, so y = 100 in a 540 px view gives index 5.
		// Indexes of 27 or more, or below 0, fail the range check below and are ignored.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			if (index != chosen && index >= 0 && index < LETTERS.length) {
				chosen = index;
				if (listener != null) {
					listener.onLetterChanged(LETTERS[index]);
				}
				invalidate();
			}
			return true;
		default:
			// Up, cancel and any other action drop the highlight without calling the listener.
			chosen = -1;
			invalidate();
			return true;
		}
	}
}
