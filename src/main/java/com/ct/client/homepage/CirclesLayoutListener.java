/*
 * Runs once after the first page's layout. It removes itself, then scrolls the page and the
 * circles view to half of centerX, keeping both offsets equal.
 */
package com.ct.client.homepage;

import android.view.ViewTreeObserver;

class CirclesLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	
	final MyHomeCircles owner;

	CirclesLayoutListener(MyHomeCircles owner) {
		this.owner = owner;
	}

	@Override
	public void onGlobalLayout() {
		owner.firstPage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		// With centerX 540, both offsets become 270.
		owner.firstPage.scrollTo((int) (owner.circlesView.centerX / 2), 0);
		owner.circlesView.setScrollOffset((int) (owner.circlesView.centerX / 2));
	}

}
