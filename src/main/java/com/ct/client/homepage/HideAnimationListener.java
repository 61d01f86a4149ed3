/*
 * Finishes one item of a hide animation, and reports the whole sequence done when the last item
 * ends.
 */
package com.ct.client.homepage;

import android.view.View;
import android.view.animation.Animation;

import com.ct.client.widget.WidgetHomeCirclesSmallItem;

class HideAnimationListener implements Animation.AnimationListener {
	final HideCircleAnimator owner;
	final WidgetHomeCirclesSmallItem item;
	final int index;
	final int count;

	HideAnimationListener(HideCircleAnimator owner,
			WidgetHomeCirclesSmallItem item, int index, int count) {
		this.owner = owner;
		this.item = item;
		this.index = index;
		this.count = count;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Clearing the animation drops the fill-after end state, so the view is made invisible to
		// stay hidden.
		item.clearAnimation();
		item.setVisibility(View.INVISIBLE);
		// Only the item with index count - 1 fires the callback; with four items, that is index 3.
		if (owner.endCallback != null && index == count - 1) {
			owner.endCallback.onFinished();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
}
