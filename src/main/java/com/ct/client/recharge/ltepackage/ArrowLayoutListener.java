/*
 * Records the arrow's bottom margin on the first layout pass after a wheel selection, then
 * rebuilds the screen bands for the list rows.
 */
package com.ct.client.recharge.ltepackage;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class ArrowLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	
	final BuyLtePackageFragment fragment;

	ArrowLayoutListener(BuyLtePackageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onGlobalLayout() {
		// Global layout fires many times, so the flag limits this to once per selection and stops
		// later passes from overwriting the saved base margin with one that a tap has already
		// shifted.
		if (fragment.needsLayout) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fragment.arrowView
					.getLayoutParams();
			fragment.savedBottomMargin = layoutParams.bottomMargin;
			fragment.computeLeafRects();
			fragment.needsLayout = false;
		}
	}
}
