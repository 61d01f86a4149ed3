/*
 * Vertical ScrollView that gives up a gesture to its children when the finger has moved mostly
 * sideways. The distance is summed from ACTION_DOWN onward, not taken from the last move alone.
 */
package com.ct.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class InnerHorMoveScrollView extends ScrollView {
    public InnerHorMoveScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float lastX;
    private float lastY;
    private float totalDeltaX;
    private float totalDeltaY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                totalDeltaX = totalDeltaY = 0.0f;
                lastX = ev.getX();
                lastY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                float curX = ev.getX();
                float curY = ev.getY();
                // Absolute values are added up, so moving back and forth still counts as distance
                // in that direction.
                totalDeltaX += Math.abs(curX - lastX);
                totalDeltaY += Math.abs(curY - lastY);

                lastX = curX;
                lastY = curY;

                // If the user swiped more horizontally dont break from the ScrollView
                if (totalDeltaX * 1.2f > totalDeltaY) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
