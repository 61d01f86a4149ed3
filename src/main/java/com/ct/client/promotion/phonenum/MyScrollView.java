/*
 * ScrollView that intercepts a touch only when its own logic wants to and a gesture detector
 * reports a scroll whose vertical distance exceeds its horizontal one, so mostly horizontal drags
 * stay with child views. Fading edges are turned off during construction.
 */
package com.ct.client.promotion.phonenum;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    private GestureDetector gestureDetector ;
	public MyScrollView(Context context) {
		super(context);
		initGestureDetector();
	}
	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initGestureDetector();
	}
	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initGestureDetector();
	}
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so the detector sees only those events that super has already
        // chosen to intercept.
        return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
    }
    private void initGestureDetector(){
        gestureDetector = new GestureDetector(getContext(),new ScrollGestureListener());
        setFadingEdgeLength(0);
    }
    class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener{
        
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                float distanceY) {
            // For example, distanceX 5 and distanceY 12 return true, while 12 and 5 return false.
            return Math.abs(distanceY) > Math.abs(distanceX);
        }
    }
}
