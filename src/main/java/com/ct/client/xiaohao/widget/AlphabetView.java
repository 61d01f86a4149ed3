/*
 * Draws a vertical index strip of the 26 letters plus "#" and turns touches on it into letter
 * callbacks. The host supplies indexMap, which maps a letter to a list position, and a listener;
 * without indexMap every touch is ignored. dispatchTouchEvent maps the touch y to a letter slot
 * and reports the mapped position, or -1 when the letter has no entry. For a mapped letter it sets
 * selectedIndex and invalidates, so onDraw enlarges and bolds that letter. Lifting or cancelling
 * the touch clears the highlight and reports (-1, false, "").
 */
package com.ct.client.xiaohao.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zentarel.client.R;

import java.util.Map;

public class AlphabetView extends View {
	/*
	 * index map
	 */
	private Map<String, Integer> indexMap;
	private final String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
	/**
	 * -1 means no highlighted letter; otherwise an index into letters.
	 */
	private int selectedIndex = -1;
	private Paint paint = new Paint();
	/**
	 * Set on ACTION_DOWN and cleared on up or cancel; onDraw reads it to tint the background.
	 */
	private boolean touching = false;
	private OnLetterChangedListener letterListener;

	public AlphabetView(Context context) {
		super(context);
	}
	
	public AlphabetView(Context context,AttributeSet attrs,int idStyle){
		super(context,attrs,idStyle);
	}

	public AlphabetView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Keys are single-letter strings taken from letters; a missing key means that letter has no
	 * list position.
	 */
	public void setIndexMap(Map<String, Integer> indexMap){
		this.indexMap = indexMap;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (touching) {
			// Tints the whole view while a finger is down.
			canvas.drawColor(Color.parseColor("#10000000"));
		}
		int height = getHeight();
		int width = getWidth();
		// Each letter gets an equal slot and integer division drops the remainder, e.g. a height
		// of 540 gives 20 px slots.
		int singleHeight = height / letters.length();
		for (int i = 0; i < letters.length(); i++) {
			// The paint is set up again for every letter because the reset at the end of each pass
			// clears the size and bold used for the selected one.
			paint.setColor(getResources().getColor(R.color.golden_yellow));
			paint.setTypeface(Typeface.SANS_SERIF);
			paint.setAntiAlias(true);
			paint.setTextSize(getResources().getDimension(R.dimen.h5));
			if (i == selectedIndex) {
				paint.setTextSize(getResources().getDimension(R.dimen.h3));
				paint.setFakeBoldText(true);
			}
			// Centers the glyph horizontally; the baseline sits at the bottom of its slot, e.g.
			// with 20 px slots letter 0 is drawn at y 20 and letter 1 at y 40.
			float xPos = width / 2 - paint.measureText(String.valueOf(letters.charAt(i))) / 2;
			float yPos = singleHeight * i + singleHeight;

			canvas.drawText(String.valueOf(letters.charAt(i)), xPos, yPos, paint);
			paint.reset();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if(indexMap == null){
			return false;
		}
		int action = event.getAction();
		float y = event.getY();
		final int oldSelectIndex = selectedIndex;
		final OnLetterChangedListener listener = letterListener;
		final int c = letters.length();
		// Scales y to a slot, e.g. y 130 on a 540 px view gives 130/540*27 = 6.5, truncated to 6,
		// which is G; indexes outside 0..26 are dropped by the range check below.
		final int newSelectIndex = (int) (y / getHeight() * c);

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			touching = true;
			// A callback fires only when the slot differs from selectedIndex. An unmapped letter
			// leaves selectedIndex unchanged, so each move event inside that slot reports -1
			// again.
			if (oldSelectIndex != newSelectIndex) {
				if (listener != null) {
					if (newSelectIndex >= 0 && newSelectIndex < letters.length()) {
						if (null != indexMap.get(String.valueOf(letters.charAt(newSelectIndex)))) {
							listener.onLetterChanged(indexMap.get(
									String.valueOf(letters.charAt(newSelectIndex))).intValue(),true,String.valueOf(letters.charAt(newSelectIndex)));
							selectedIndex = newSelectIndex;
							invalidate();
						} else {
							listener.onLetterChanged(-1,true,String
									.valueOf(letters.charAt(newSelectIndex)));
						}
					}
				}
			}
			break;

		// Handles the slot the same way as ACTION_DOWN but leaves touching as it is.
		case MotionEvent.ACTION_MOVE:
			if (oldSelectIndex != newSelectIndex) {
				if (listener != null) {
					if (newSelectIndex >= 0 && newSelectIndex < letters.length()) {
						if (null != indexMap.get(String.valueOf(letters.charAt(newSelectIndex)))) {
							listener.onLetterChanged(indexMap.get(
									String.valueOf(letters.charAt(newSelectIndex))).intValue(),true,String.valueOf(letters.charAt(newSelectIndex)));

							selectedIndex = newSelectIndex;
							invalidate();
						} else {
							listener.onLetterChanged(-1,true,
									String.valueOf(letters.charAt(newSelectIndex)));

						}
					}
				}
			}
			break;

		// ACTION_UP falls through into ACTION_CANCEL, so both clear the highlight and notify the
		// listener.
		case MotionEvent.ACTION_UP:
			touching = false;
		case MotionEvent.ACTION_CANCEL:
			touching = false;
			selectedIndex = -1;

			if (listener != null) {
				listener.onLetterChanged(-1,false,"");
			}
			invalidate();
			break;
		}
		// Consumes every event once indexMap is set, so the rest of the gesture keeps arriving
		// here.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	public void setLetterListener(OnLetterChangedListener letterListener) {
		this.letterListener = letterListener;
	}

	/**
	 * position is the mapped list position or -1; pressed is false only on the release callback,
	 * which passes an empty letter.
	 */
	public static interface OnLetterChangedListener {
		public void onLetterChanged(int position,boolean pressed,String letter);
	}

}
