/*
 * Lays out its children top to bottom at their measured heights, moving a y cursor down by each
 * child's height. A child tagged with an ExpandableChildLayout.ChildLayoutState whose isExpandable
 * is false goes to its saved bounds, raised by offsetForItself.
 */
package com.ct.client.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ct.client.R;

public class HomeGoGVContainer extends LinearLayout {

	public HomeGoGVContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public HomeGoGVContainer(Context context) {
		super(context);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		
		View child;
		int count = this.getChildCount();
		int y = 0;
		for (int i = 0; i < count; ++i) {
			
			child = this.getChildAt(i);
			
			int childHeight = child.getMeasuredHeight();
			ExpandableChildLayout.ChildLayoutState state = (ExpandableChildLayout.ChildLayoutState) child.getTag(R.id.saveLayoutData);
			if (state != null && !state.isExpandable) {
					int offset = state.offsetForItself;
					// the saved bounds also replace the left and right edges used for following children
					l = state.left;
					int childTop = state.top - offset;
					r = state.right;
					int childBottom = state.bottom + offset;
					
					child.layout(state.left, state.top-offset, state.right, state.isLast? state.bottom : state.bottom);
					// The cursor moves back by the offset instead of past the child. With y at 100
					// and an offset of 20, the next normal child starts at 80.
					y -= offset;
			} else {
				child.layout(l, y, r, y + childHeight);
				y += childHeight;
			}
		}
	}
	
}
