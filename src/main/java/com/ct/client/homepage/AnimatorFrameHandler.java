/*
 * Starts one item's animation per message. message.what is the item index posted by
 * CircleAnimator's worker thread.
 */
package com.ct.client.homepage;

import android.os.Handler;
import android.os.Message;

class AnimatorFrameHandler extends Handler {
	final CircleAnimator owner;

	AnimatorFrameHandler(CircleAnimator owner) {
		this.owner = owner;
	}

	@Override
	public void dispatchMessage(Message message) {
		// An index outside views, or an empty array, is dropped silently. The total passed on is
		// views.length.
		if (owner.views != null && owner.views.length > 0
				&& message.what >= 0 && message.what < owner.views.length) {
			owner.animateItem(owner.views[message.what], message.what,
					owner.views.length);
		}
		super.dispatchMessage(message);
	}
}
