/*
 * Completes one item's fade-in by showing its label again, which stays hidden while the item
 * animates.
 */
package com.ct.client.homepage;

import android.view.View;
import android.view.animation.Animation;

import com.ct.client.widget.WidgetHomeCirclesSmallItem;

class FadeInAnimationListener implements Animation.AnimationListener {
	final FadeInAnimator animator;
	final WidgetHomeCirclesSmallItem item;

	FadeInAnimationListener(FadeInAnimator fadeinanimator, WidgetHomeCirclesSmallItem widgethomecirclessmallitem) {
		this.animator = fadeinanimator;
		this.item = widgethomecirclessmallitem;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The fade-in ends on the identity transform, so clearing the animation changes nothing
		// visible while detaching it from the view.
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
