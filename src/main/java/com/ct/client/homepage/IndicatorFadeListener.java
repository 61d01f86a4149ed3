package com.ct.client.homepage;

import android.view.View;
import android.view.animation.Animation;

/**
 * Fade of the head's indicator in ExpandableLayoutAnimator: a hidden indicator is shown as its
 * fade-in starts, a visible one is hidden when its fade-out ends.
 */
class IndicatorFadeListener implements Animation.AnimationListener {
	final ExpandableLayoutAnimator owner;
	final View indicator;
	final boolean wasVisible;

	IndicatorFadeListener(ExpandableLayoutAnimator owner, View indicator) {
		this.owner = owner;
		this.indicator = indicator;
		this.wasVisible = indicator.getVisibility() == View.VISIBLE;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		if (!wasVisible) {
			indicator.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (wasVisible) {
			indicator.setVisibility(View.INVISIBLE);
		}
	}
}
