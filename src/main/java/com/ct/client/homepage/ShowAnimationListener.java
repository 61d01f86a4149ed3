/*
 * When one item's show animation ends, this clears the animation and reveals the item's label,
 * which ShowCircleAnimator hid at the start. It does not call the end callback.
 */
package com.ct.client.homepage;

import android.view.View;
import android.view.animation.Animation;

import com.ct.client.widget.WidgetHomeCirclesSmallItem;

class ShowAnimationListener implements Animation.AnimationListener {
	final ShowCircleAnimator owner;
	final WidgetHomeCirclesSmallItem item;

	ShowAnimationListener(ShowCircleAnimator owner,
			WidgetHomeCirclesSmallItem item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		item.clearAnimation();
		item.label.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
}
