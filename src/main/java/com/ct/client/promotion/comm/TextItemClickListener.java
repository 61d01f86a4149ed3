/*
 * Moves the text-cell highlight of an ItemViewBuilder to the clicked view, then notifies the
 * builder's callback. Clicking the cell that is already highlighted does nothing.
 */
package com.ct.client.promotion.comm;

import android.view.View;

import com.zentarel.client.R;

class TextItemClickListener implements View.OnClickListener{
	final ItemViewBuilder builder;
	TextItemClickListener(ItemViewBuilder builder){
		this.builder = builder;
	}
	public void onClick(View view) {
		if (builder.selectedView != null) {
			if (builder.selectedView == view)
				return;
			builder.selectedView.setBackgroundResource(R.drawable.btn_03_normal);
		}
		view.setBackgroundResource(R.drawable.btn_green_pressed);
		builder.selectedView = view;
		if (builder.clickCallback != null) {
			builder.clickCallback.onClick(view);
		}

	}
}
