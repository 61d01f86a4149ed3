/*
 * Reports a CircleAnimator's completion. Any message delivered here runs the owner's end callback,
 * if one is set, and then dispatches normally.
 */
package com.ct.client.homepage;

import android.os.Handler;
import android.os.Message;

class AnimatorEndHandler extends Handler {
	final CircleAnimator owner;

	AnimatorEndHandler(CircleAnimator owner) {
		this.owner = owner;
	}

	@Override
	public void dispatchMessage(Message message) {
		if (owner.endCallback != null) {
			owner.endCallback.onFinished();
		}
		super.dispatchMessage(message);
	}
}
