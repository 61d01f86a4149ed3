/*
 * Runs the animation for the view whose index arrives as message.what, on this handler's thread;
 * out-of-range indexes are ignored, e.g. what 5 with 5 views does nothing.
 */
package com.ct.client.homepage;

import android.os.Handler;
import android.os.Message;

class ItemAnimationHandler extends Handler {
	final StaggeredViewAnimator animator;

	ItemAnimationHandler(StaggeredViewAnimator staggeredviewanimator) {
		this.animator = staggeredviewanimator;
	}

	@Override
	public void dispatchMessage(Message message) {
		if (animator.views != null && animator.views.length > 0 && message.what >= 0 && message.what < animator.views.length) {
			animator.animateItem(animator.views[message.what], message.what, animator.views.length);
		}
		super.dispatchMessage(message);
	}
}
