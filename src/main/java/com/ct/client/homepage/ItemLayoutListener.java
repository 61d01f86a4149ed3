/*
 * Once the given small item has been laid out, removes itself so it runs only once. It then starts
 * a show animation over the owner's current items and keeps that animator in owner.dataSource.
 */
package com.ct.client.homepage;

import android.view.ViewTreeObserver;

import com.ct.client.widget.WidgetHomeCirclesSmallItem;

class ItemLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final MyHomeCircles owner;

	final WidgetHomeCirclesSmallItem item;

	ItemLayoutListener(MyHomeCircles owner2, WidgetHomeCirclesSmallItem item) {
		this.owner = owner2;
		this.item = item;
	}

	public void onGlobalLayout() {
		item.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		owner.dataSource = new ShowCircleAnimator(owner.currentItems);
		owner.dataSource.startAnimation();
	}
}
