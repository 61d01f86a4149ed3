/*
 * A vertical scroll view that fades a separate stick view in as the scroll offset nears maxScroll.
 * It reports reaching the top or maxScroll to a StickEdgeListener, and leaves mostly horizontal
 * drags to its children. The constructor turns off over-scroll and fading edges. When a touch ends
 * it posts resetRunnable after 200 ms, and setAtTop posts a SmoothScrollRunnable after 100 ms;
 * both runnables receive this view. maxScroll and fadeDistance both start at 0, so they must be
 * set through their setters before the fade and edge checks match the layout.
 */
package com.ct.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ScrollView;

import com.ct.client.common.Toolkits;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AutoStickScrollView extends ScrollView {

	float downScrollY;
	private View stickView = null;
	private float lastY;
	private float lastX;
	/**
	 * Summed absolute finger travel on each axis since the last ACTION_DOWN, so a drag that goes
	 * back and forth still counts its full length.
	 */
	private float totalDy;
	private float totalDx;
	private Runnable resetRunnable = new AutoStickSettleRunnable(this);
	float pendingOffset;
	private StickEdgeListener edgeListener;
	int maxScroll;
	private int fadeDistance;
	int stickDistance;

	public AutoStickScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setFadingEdgeLength(0);
		disableOverScroll();
		stickDistance = Toolkits.dipToPx(getContext(), 30.0F);
		
        getViewTreeObserver().addOnGlobalLayoutListener(new HomeLayoutListener(this));
	}
	
	public void setStickView(View stickView) {
		this.stickView = stickView;
	}

	public void setEdgeListener(StickEdgeListener listener){
		edgeListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldL, int oldT) {
		float alpha = 1;
		if(t < maxScroll){
			if(t <= maxScroll - fadeDistance){
				alpha = 0;
			}else{
				alpha = 1 - (float)(maxScroll-t)/fadeDistance;
			}
		}
		applyFade(alpha);
		
		// Edge callbacks need an exact match on the offset; if maxScroll is 0, only onEdgeTop
		// fires.
		if(t == 0){
			if(edgeListener !=null)edgeListener.onEdgeTop();
		}else if(t == maxScroll){
			if(edgeListener !=null)edgeListener.onEdgeBottom();
		}
		super.onScrollChanged(l, t, oldL, oldT);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch(ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downScrollY = getScrollY();
			totalDy = 0;
			totalDx = 0;
			lastX = ev.getX();
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float x = ev.getX();
			float y = ev.getY();
			totalDx += Math.abs(x-lastX);
			totalDy += Math.abs(y - lastY);
			lastX = x;
			lastY = y;
			// When horizontal travel, weighted by 1.2, beats vertical travel, the gesture is left
			// to the child. After 50 px across and 55 px down, 60 > 55, so it is not intercepted.
			if(totalDx * 1.2f > totalDy) {
				return false;
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch(ev.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			    // Gives the release or fling 200 ms before the settle runnable runs; a second
			    // release inside that time posts it a second time.
			    postDelayed(resetRunnable, 200);
			break;
		}
		return super.onTouchEvent(ev);
	}
		
	final void scrollAfterDelay(int x, int y) {
		postDelayed(new SmoothScrollRunnable(this, x, y), 100);
	}

	private void disableOverScroll() {
        try {
            Method setOverscrollMode = getClass().getMethod("setOverScrollMode", Integer.TYPE);
            // Reflection lets platforms without this method skip it.
            if(setOverscrollMode != null) setOverscrollMode.invoke(this, View.OVER_SCROLL_NEVER);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            //不支持该方法时忽略
        }
    }
	
	private void applyFade(float alpha){
		if(stickView!=null){
			// A from-equals-to animation with fill-after holds the view at that opacity.
			// Visibility is set apart from it, so only an alpha of 0 leaves the view
			// invisible.
			AlphaAnimation anim = new AlphaAnimation(alpha,alpha);
			anim.setFillAfter(true); //保留动画
			stickView.startAnimation(anim);
			if(alpha > 0){
				stickView.setVisibility(View.VISIBLE);
			}else{
				stickView.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	public void setMaxScroll(int max){
		maxScroll = max;
	}

	public void setFadeDistance(int fadeDistance) {
		this.fadeDistance = fadeDistance;
	}

	public void lockTouch() {
		setOnTouchListener(new ConsumeTouchListener(this));
	}

	/**
	 * Clears any touch listener, including one set from outside this class.
	 */
	public void unlockTouch() {
		setOnTouchListener(null);
	}

	/**
	 * The fade is applied at once, while the scroll lands 100 ms later; onScrollChanged then
	 * recomputes the alpha from the new offset.
	 */
	public void setAtTop(boolean top) {
		if(top) {
			scrollAfterDelay(0, 0);
			applyFade(0);
		} else {
			scrollAfterDelay(0, maxScroll);
			applyFade(1);
		}
	}

	public interface StickEdgeListener
	{
		void onEdgeTop();
		void onEdgeBottom();
	}
}
