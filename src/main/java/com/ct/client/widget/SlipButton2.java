/*
 * A horizontal slide toggle that draws a thumb bitmap over a fixed background and moves it with
 * the finger. Touch events update thumbX and touching. On release or cancel, which side of the
 * view's midpoint the thumb ends on decides the checked state. onDraw turns that state into a
 * clamped horizontal position. updateState swaps the thumb between the on and off images and
 * forwards each change to the registered listener; the external flag is true only for calls from
 * setChecked.
 */
package com.ct.client.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ct.client.R;
import com.ct.client.common.Logger;

public class SlipButton2 extends View implements View.OnTouchListener {

	/**
	 * The current thumb image; its width enters every position calculation, so it must be set
	 * before the first draw or touch.
	 */
	private Bitmap thumbBitmap;
	private boolean checked = false;
	private boolean touching = false;
	/**
	 * Last tracked finger x in view coordinates; onDraw follows it only while touching is true.
	 */
	private float thumbX;
	private float downX;
	
	private OnStateChangeListener toggleListener;
	private boolean hasListener = false;
	/**
	 * Set by setChecked; forces the next draw to the right edge once, after which onDraw clears
	 * it.
	 */
	private boolean pendingCheck;
	private int onResId;
	private int offResId;

	public SlipButton2(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public SlipButton2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		setBackgroundResource(R.drawable.btn_slip_bg);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlipButton);
		// -1 marks an attribute that was not supplied.
		onResId = a.getResourceId(R.styleable.SlipButton_thumbOnImage, -1);
		offResId = a.getResourceId(R.styleable.SlipButton_thumbOffImage, -1);
		// Fall back to the plain thumb when no state-specific thumb is set
		if (onResId == -1) {
			onResId = a.getResourceId(R.styleable.SlipButton_thumbImage, -1);
		}
		if (offResId == -1) {
			offResId = a.getResourceId(R.styleable.SlipButton_thumbImage, -1);
		}
		a.recycle();

		// The view starts unchecked, so it shows the off image first.
		thumbBitmap = BitmapFactory.decodeResource(getResources(), offResId);
		// The view registers itself, so onTouch receives its own touch events.
		setOnTouchListener(this);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Paint paint = new Paint();
		float x = 0;

		if (thumbX < (getWidth() / 2)) {
			x = thumbX - thumbBitmap.getWidth() / 2;
		} else {
			x = getWidth() - thumbBitmap.getWidth() / 2;
		}

		// While dragging, the thumb's centre follows the finger: width 100, thumb 40, thumbX 50
		// gives x = 50 - 20 = 30.
		if (touching) {
			if (thumbX >= getWidth()) {
				x = getWidth() - thumbBitmap.getWidth() / 2;
			} else {
				if (thumbX < 0) {
					x = 0;

				} else {
					x = thumbX - thumbBitmap.getWidth() / 2;
				}
			}
		} else {
			// At rest, only checked matters: the right edge (100 - 40 = 60 in the example above)
			// or 0.
			if (checked) {
				x = getWidth() - thumbBitmap.getWidth();
			} else {
				x = 0;
			}
		}
		// Overrides the computed position for exactly one frame.
		if (pendingCheck) {
			x = getWidth() - thumbBitmap.getWidth();
			pendingCheck = !pendingCheck;
		}

		// Keeps the bitmap inside the range 0 to width minus thumb width, whatever branch set x.
		if (x < 0)
			x = 0;
		else if (x > getWidth() - thumbBitmap.getWidth())
			x = getWidth() - thumbBitmap.getWidth();
		// Centres the thumb vertically, then shifts it down by a fixed 4.5 pixels.
		canvas.drawBitmap(thumbBitmap, x, (float) (getHeight() / 2 - thumbBitmap.getHeight() / 2 + 4.5), paint);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A down beyond the right or bottom edge is not consumed, so the gesture is not
			// tracked here.
			if ((event.getX() > getWidth())
					|| (event.getY() > getHeight())) {
				return false;
			}
			touching = true;
			downX = event.getX();
			thumbX = downX;
			break;
		case MotionEvent.ACTION_MOVE:
			thumbX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			touching = false;

			boolean lastChecked = checked;
			
			// The release position decides the state: with width 100, a release at 50 checks the
			// toggle and one at 49 unchecks it.
			if (event.getX() >= (getWidth() / 2)) {
				thumbX = getWidth() - thumbBitmap.getWidth() / 2;
				checked = true;
			} else {
				thumbX = thumbX - thumbBitmap.getWidth() / 2;
				checked = false;
			}

			// Update only if the checked state changed
			if (lastChecked != checked) {
				updateState(v, checked, false);
			}

			break;
		case MotionEvent.ACTION_CANCEL:
			touching = false;

			lastChecked = checked;

			// Cancel uses the last tracked thumbX instead of the event's position.
			if (thumbX >= (getWidth() / 2)) {
				thumbX = getWidth() - thumbBitmap.getWidth() / 2;
				checked = true;
			} else {
				thumbX = thumbX - thumbBitmap.getWidth() / 2;
				checked = false;
			}

			// Update only if the checked state changed
			if (lastChecked != checked) {
				updateState(v, checked, false);
			}
			break;
			
		}
		// Every handled event triggers a redraw, so the thumb follows the finger.
		invalidate();
		return true;
	}

	public void setOnToggleListener(OnStateChangeListener listener) {
		// updateState calls the listener only once this flag is set.
		hasListener = true;
		toggleListener = listener;
	}
	
	/**
	 * Notifies the listener with a null view and external true; the new position shows on the next
	 * draw.
	 */
	public void setChecked(boolean checked) {
		Logger.log("", "janedoe:  setCheck " + checked);
		this.pendingCheck = checked;
		this.checked = checked;
		updateState(null, this.checked, true);
	}

	/**
	 * Decodes a fresh bitmap on each call rather than caching the two images.
	 */
	public void updateState(View buttonView, boolean isChecked, boolean external) {
		if (isChecked) {
			thumbBitmap = BitmapFactory.decodeResource(getResources(), onResId);
		} else {
			thumbBitmap = BitmapFactory.decodeResource(getResources(), offResId);
		}
		if (hasListener) {
			toggleListener.onToggled(buttonView, isChecked, external);
		}
	}

	/**
	 * The given image stays in place until the next updateState replaces it.
	 */
	public void setThumbBitmap(Bitmap thumbBitmap) {
		this.thumbBitmap = thumbBitmap;
	}

	public static interface OnStateChangeListener {
		public abstract void onToggled(View toggleableView, boolean isChecked, boolean external);
	}
}
