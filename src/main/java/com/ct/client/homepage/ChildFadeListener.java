package com.ct.client.homepage;

import android.view.View;
import android.view.animation.Animation;

/**
 * Fade of a group's second view in ExpandableChildLayout: a hidden view is shown as its fade-in
 * starts, a visible one is hidden when its fade-out ends.
 */
class ChildFadeListener implements Animation.AnimationListener {
	final ExpandableChildLayout owner;
	final View view;
	final boolean wasVisible;

	ChildFadeListener(ExpandableChildLayout owner, View view) {
		this.owner = owner;
		this.view = view;
		this.wasVisible = view.getVisibility() == View.VISIBLE;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		if (!wasVisible) {
			view.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (wasVisible) {
			view.setVisibility(View.INVISIBLE);
		}
	}
}
