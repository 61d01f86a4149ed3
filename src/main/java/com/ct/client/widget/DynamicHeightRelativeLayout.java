/*
 * Forces the layout's height to follow its width by a fixed ratio once normal RelativeLayout
 * measuring is done, so the children are measured first and only the final size is replaced.
 */
package com.ct.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class DynamicHeightRelativeLayout extends RelativeLayout {

	private double aspectRatio;

	public DynamicHeightRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// With no positive ratio, the size from the normal pass stays. Otherwise a width of 400
		// and a ratio of 0.5 give a height of 200, and the cast drops any fraction.
		if (aspectRatio > 0) {
			int width = View.MeasureSpec.getSize(widthMeasureSpec);
			setMeasuredDimension(width, (int) (width * aspectRatio));
		}
	}
}
