/*
 * EditText that captures its initial compound drawables at construction and uses them to hide or
 * show its edges. On ACTION_UP it turns a touch on the right drawable's zone into an
 * OnRightClickListener callback, or a touch on the left drawable into an OnLeftClickListener
 * callback. Setting a right-click listener hides the right drawable until
 * setCompoundDrawableAt(rightIndex, true) brings it back. Touches outside these zones fall through
 * to normal EditText handling.
 */
package com.ct.client.promotion.phonenum;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class MyEditText extends EditText {
	
	public MyEditText(Context context) {
		super(context);
		initCompoundDrawables();
	}
	public MyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initCompoundDrawables();
	}
	public MyEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initCompoundDrawables();
	}

	Drawable[] compoundDrawables;
	final int leftIndex = 0,topIndex = 1,rightIndex = 2,bottomIndex = 3;
	
	private void initCompoundDrawables(){
		// The drawables captured here are the ones setCompoundDrawableAt re-applies later.
		compoundDrawables = getCompoundDrawables();
		addTextChangedListener(new EditTextWatcher(this));
	}
	
	public interface OnRightClickListener{
		public void onRightClick(View v);
	}
	
	public interface OnLeftClickListener{
		public void onClick(View v);
	}
	
	OnRightClickListener rightClickListener;
	public void setRightClickListener(OnRightClickListener listener){
		this.rightClickListener = listener;
		setCompoundDrawableAt(rightIndex, false);
	}
	
	OnLeftClickListener leftClickListener;

	/**
	 * Only rightIndex honours visible; each other index always clears its own edge and restores
	 * the other three from the captured drawables.
	 */
	void setCompoundDrawableAt(int index,boolean visible){
		switch (index) {
			case leftIndex:
				setCompoundDrawables(null, compoundDrawables[topIndex], compoundDrawables[rightIndex], compoundDrawables[bottomIndex]);
				break;
			case topIndex:
				setCompoundDrawables(compoundDrawables[leftIndex],null,compoundDrawables[rightIndex],compoundDrawables[bottomIndex]);
				break;
			case rightIndex:
				setCompoundDrawables(compoundDrawables[leftIndex],compoundDrawables[topIndex],visible?compoundDrawables[rightIndex]:null,compoundDrawables[bottomIndex]);
				break;
			case bottomIndex:
				setCompoundDrawables(compoundDrawables[leftIndex],compoundDrawables[topIndex], compoundDrawables[rightIndex], null);
				break;
			default:
				break;
		}
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			// The right zone is checked first, so a touch that falls in both zones goes to the
			// right listener and is consumed.
			case MotionEvent.ACTION_UP:
				if(rightClickListener != null){
					Drawable right = getCompoundDrawables()[rightIndex];
					// The hit zone spans twice the drawable width, measured back from the view's right edge.
					// With getWidth() = 700 and width 40, x ≥ 620 counts as a hit.
					if(right != null && event.getX()>=(getWidth()-right.getBounds().width()*2)){
						rightClickListener.onRightClick(this);
						return true;
					}
				}
				if(leftClickListener != null){
					Drawable left = getCompoundDrawables()[leftIndex];
					// getRawX() is a screen coordinate, compared here with getLeft(), the view's
					// left edge in its parent, plus the left drawable's width.
					if(left != null && event.getRawX()<= (getLeft() + left.getBounds().width())){
						leftClickListener.onClick(this);
						return true;
					}
				}
				break;
			default:
				break;
		}
		return super.onTouchEvent(event);
	}
}
