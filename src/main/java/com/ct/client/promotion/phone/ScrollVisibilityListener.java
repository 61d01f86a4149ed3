/*
 * Shows the back-to-top layout whenever the view is scrolled away from the top. At scrollY 0 it
 * hides the layout as INVISIBLE, so it still keeps its space.
 */
package com.ct.client.promotion.phone;

import android.view.View;

import com.ct.client.widget.ScrollListenerScrollView;

class ScrollVisibilityListener implements ScrollListenerScrollView.OnScrollListener {
	final ProductDetailFragment outer;

	ScrollVisibilityListener(ProductDetailFragment outer) {
		this.outer = outer;
	}

	@Override
	public void onScroll(ScrollListenerScrollView.ScrollInfo scrollInfo, int scrollY) {
		if (scrollY == 0) {
			outer.upLayout.setVisibility(View.INVISIBLE);
		} else {
			outer.upLayout.setVisibility(View.VISIBLE);
		}
	}
}
