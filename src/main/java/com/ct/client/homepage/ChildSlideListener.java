package com.ct.client.homepage;

import android.view.View;
import android.view.animation.Animation;

/**
 * End listener of a child's slide in ExpandableLayoutAnimator: once the slide ends, the view is
 * moved to where the animation left it.
 */
class ChildSlideListener implements Animation.AnimationListener {
	final ExpandableLayoutAnimator owner;
	final View view;
	final boolean expand;

	ChildSlideListener(ExpandableLayoutAnimator owner, View view, boolean expand) {
		this.owner = owner;
		this.view = view;
		this.expand = expand;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		view.clearAnimation();
		ExpandableLayoutAnimator.applyExpanded(view, expand);
	}
}
