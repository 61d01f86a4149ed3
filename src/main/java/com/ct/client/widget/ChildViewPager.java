/*
 * A ViewPager that keeps its parent from intercepting touches while it decides, per gesture,
 * whether a drag is horizontal enough to page. It sums absolute movement on both axes from
 * ACTION_DOWN and hands mostly vertical drags back without intercepting them. Other events go to
 * the standard ViewPager logic.
 */
package com.ct.client.widget;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ChildViewPager extends ViewPager {
	
	PointF downPoint = new PointF();
	PointF lastPoint = new PointF();
	float totalDx = 0;
	float totalDy = 0;
	
	public ChildViewPager(Context context) {
		super(context);
	}

	/*
	* 在XML文件中实例化View时，调用此构造函数。使用XML创建View时，所有在XML文件中指定的属性都作为AttributeSet参数传递给构造函数。
	*/
	public ChildViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean result = false;
		lastPoint.x = ev.getX();
		lastPoint.y = ev.getY();
		switch( ev.getAction() ){
		case MotionEvent.ACTION_DOWN:
			// Claiming the gesture from the start stops an enclosing scroll view from taking it
			// before the direction is known.
			getParent().requestDisallowInterceptTouchEvent( true );
			downPoint.x = ev.getX();
			downPoint.y = ev.getY();
			totalDy = 0;
			totalDx = 0;
			lastPoint.x = ev.getX();
			lastPoint.y = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			getParent().requestDisallowInterceptTouchEvent( true );
			float x = ev.getX(), y = ev.getY();
			totalDx += Math.abs(x - lastPoint.x);
			totalDy += Math.abs(y - lastPoint.y);
			lastPoint.x = x;
			lastPoint.y = y;
			// Once vertical travel exceeds horizontal, this move is not intercepted and super is
			// not consulted: the page's content keeps it.
			if(totalDy > totalDx) {
				return result;
			}
			break;
		case MotionEvent.ACTION_UP:
			break;
		case MotionEvent.ACTION_CANCEL:
			// A cancel with no movement since down leaves the parent blocked and does not
			// intercept; a cancel after movement releases the parent and intercepts.
			if(downPoint.x == lastPoint.x && downPoint.y == lastPoint.y) {
				getParent().requestDisallowInterceptTouchEvent( true );
				return result;
			} else {
				getParent().requestDisallowInterceptTouchEvent( false );
				return true;
			}
		}
		result = super.onInterceptTouchEvent(ev);
		return result;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean result = super.onTouchEvent(ev);
		return result;
	}
}
