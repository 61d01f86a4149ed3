/*
 * Draws a hand-made marquee: the constructor pads each item with four spaces and joins them into
 * one string. onDraw paints that string at an x that moves left by speed pixels each frame while
 * isStarting is set, and calls invalidate to redraw. On finger release, the touch x is mapped to
 * an item through the per-item widths and the index goes to the ItemClickListener. The scroll
 * position and running flag survive save and restore through AutoScrollTextView$SavedState. init
 * must run again whenever the paint's text size changes, because every width comes from it.
 */
package com.ct.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class AutoScrollTextView extends TextView implements View.OnClickListener {
    private static String TAG = AutoScrollTextView.class.getSimpleName();
    private ItemClickListener itemClickListener;
    private String[] items;
    private float textLength;
    private float viewWidth;
    private float step;
    private float y;
    private float viewPlusTextLength;
    private float viewPlusTwoTextLength;
    private boolean isStarting;
    private Paint paint;
    private CharSequence text;
    private float speed;
    private int textColor;
    private float[] itemWidths;
    private float drawX;

    public AutoScrollTextView(Context context, String[] texts) {
        super(context);
        textLength = 0.0F;
        viewWidth = 0.0F;
        step = 0.0F;
        y = 0.0F;
        viewPlusTextLength = 0.0F;
        viewPlusTwoTextLength = 0.0F;
        isStarting = false;
        paint = null;
        text = "";
        speed = 0.5F;
        textColor = 0xff000000;
        drawX = 0.0F;
        // A null or empty array is rejected here, so later code can assume at least one item.
        if (texts == null || texts.length == 0) {
            throw new RuntimeException("items is  null or item number is zero");
        }
        items = texts;
        for (int index = 0; index < items.length; index++) {
            // items is the caller's own array, so the caller also sees the padded strings.
            items[index] = items[index] + "    ";
        }
        itemWidths = new float[texts.length];
        // The width used for scrolling is the screen width, not the view's measured width.
        viewWidth = context.getResources().getDisplayMetrics().widthPixels;
        init();
        setOnClickListener(this);
    }

    private void init() {

        paint = super.getPaint();
        StringBuilder stringbuilder = new StringBuilder("");
        for (int index = 0; index < items.length; index++) {
            stringbuilder.append(items[index]);
            itemWidths[index] = paint.measureText(items[index]);
        }

        text = stringbuilder.toString();
        textLength = paint.measureText(text.toString());
        // Starting step at textLength makes the first drawX equal viewWidth, so the text enters
        // from the right edge.
        step = textLength;
        viewPlusTextLength = viewWidth + textLength;
        // Once step passes this value, drawX equals -textLength and the text has fully left on the
        // left. For example, with viewWidth 480 and textLength 200, drawX runs from 480 down to
        // -200, then wraps.
        viewPlusTwoTextLength = viewWidth + 2.0F * textLength;
        y = getTextSize() + (float) getPaddingTop();
        // The colour is applied only here, so a value stored by setTextColor takes effect at the
        // next init, for example after setTextSize.
        paint.setColor(textColor);
    }

    public final void a() {
        // Raises the speed from the default 0.5 to 1 pixel per frame.
        speed = 1.0F;
    }

    /**
     * Sets the listener that the touch handler reports item indexes to.
     */
    public final void a(ItemClickListener itemclicklistener) {
        itemClickListener = itemclicklistener;
    }

    public final void b() {
        // Starts the animation. onDraw keeps it going by calling invalidate again.
        isStarting = true;
        invalidate();
    }

    public void onClick(View view) {
    }

    public void onDraw(Canvas canvas) {
        // drawX is kept in a field because onTouchEvent uses the last drawn position for its hit
        // test.
        drawX = viewPlusTextLength - step;
        canvas.drawText(text, 0, text.length(), drawX, y, paint);
        // When stopped, the text stays where it is and no new frame is requested.
        if (!isStarting) {
            return;
        }
        step = step + speed;
        if (step > viewPlusTwoTextLength) {
            step = textLength;
        }
        // Speed is counted per frame, not per unit of time, so the scroll rate follows the frame
        // rate.
        invalidate();
    }

    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof AutoScrollTextView$SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        AutoScrollTextView$SavedState savedstate = (AutoScrollTextView$SavedState) state;
        super.onRestoreInstanceState(savedstate.getSuperState());
        step = savedstate.offset;
        isStarting = savedstate.scrolling;
    }

    public Parcelable onSaveInstanceState() {
        Parcelable saveInstanceState = super.onSaveInstanceState();
        AutoScrollTextView$SavedState savedState = new AutoScrollTextView$SavedState(saveInstanceState);
        savedState.offset = step;
        savedState.scrolling = isStarting;
        return savedState;
    }

    public boolean onTouchEvent(MotionEvent motionevent) {
        float touchX;
        switch (motionevent.getAction()) {
            case MotionEvent.ACTION_UP:
                touchX = motionevent.getX();
                // && binds tighter than ||. The touch counts if the text starts on screen and the
                // finger is between drawX and its end, or if the text starts off the left edge and
                // the finger is left of its end.
                if (touchX < drawX + textLength && touchX > drawX && drawX > 0.0F || touchX < drawX + textLength && drawX < 0.0F) {
                    // Find the item under the touch point
                    int index = -1;
                    float widthSum = 0.0F;
                    int position = 0;
                    do {
                        if (position >= itemWidths.length) {
                            index = -1;
                            break;
                        }
                        // Compares the offset into the text with a running sum of item widths. For
                        // example, with widths 100 and 150 and an offset of 120, item 0 fails (120
                        // < 100 is false), the sum becomes 250, and item 1 is chosen.
                        if (touchX - drawX < (widthSum += itemWidths[position])) {
                            index = position;
                            break;
                        }

                        position++;
                    } while (true);
                    if (index >= 0 && itemClickListener != null) {
                        itemClickListener.onItemClick(index);
                    }
                }
                break;

            default:
                break;
        }

        // Passing the event to super keeps normal click handling, so onClick still runs.
        return super.onTouchEvent(motionevent);
    }

    public void setTextColor(int color) {
        // Only stores the colour. It is applied to the paint the next time init runs.
        textColor = color;
    }

    public void setTextSize(float size) {
        super.setTextSize(size);
        // Widths and the baseline depend on text size, so they are recomputed here. Recomputing
        // resets step and restarts the scroll from the right edge.
        init();
    }
}
