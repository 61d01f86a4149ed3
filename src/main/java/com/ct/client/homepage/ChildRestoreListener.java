package com.ct.client.homepage;

import android.view.View;
import android.view.animation.Animation;

/**
 * End listener of a sibling's slide in ExpandableChildLayout: once the slide ends, the view is laid
 * out where the animation left it.
 */
class ChildRestoreListener implements Animation.AnimationListener {
	final ExpandableChildLayout owner;
	final View view;
	final boolean isExpanding;

	ChildRestoreListener(ExpandableChildLayout owner, View view, boolean isExpanding) {
		this.owner = owner;
		this.view = view;
		this.isExpanding = isExpanding;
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
		ExpandableChildLayout.restoreLayout(view, isExpanding);
	}
}
