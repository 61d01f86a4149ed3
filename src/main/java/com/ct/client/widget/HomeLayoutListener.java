/*
 * One-shot layout listener that sizes the home function grid to fill what is left of the scroll
 * view's height after the fee info area and twice the first horizontal line's height.
 */
package com.ct.client.widget;

import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ct.client.R;

class HomeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final AutoStickScrollView view;
	
	HomeLayoutListener(AutoStickScrollView view) {
		this.view = view;
	}
	
	@Override
	public void onGlobalLayout() {
		RelativeLayout mLLayout = (RelativeLayout) view.findViewById(R.id.rl_home_func_gridview);
		ImageView mLineHor1 = (ImageView) view.findViewById(R.id.line_hor1);

		// Rounds the dimension to the nearest pixel by adding 0.5 before truncating; e.g. 120.6
		// becomes 121.
		int fee_height = (int) (view.getResources().getDimension(R.dimen.home_fee_info_height2) + 0.5f);
		int line_height = mLineHor1.getHeight() * 2;

		// Removed on the first callback, so the grid height is set once rather than on every later
		// layout pass.
		view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLLayout.getLayoutParams();
		params.height = view.getHeight() - fee_height - line_height;
		mLLayout.setLayoutParams(params);
		mLLayout.invalidate();
	}
}
