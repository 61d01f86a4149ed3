/*
 * Delivers the animator's finish callback on the handler's thread; StaggeredViewAnimator posts to
 * it when it has no views to animate.
 */
package com.ct.client.homepage;

import android.os.Handler;
import android.os.Message;

class FinishHandler extends Handler {
	final StaggeredViewAnimator animator;

	FinishHandler(StaggeredViewAnimator staggeredviewanimator) {
		this.animator = staggeredviewanimator;
	}

	@Override
	public void dispatchMessage(Message message) {
		if (animator.listener != null) {
			animator.listener.onFinish();
		}
		super.dispatchMessage(message);
	}

}
