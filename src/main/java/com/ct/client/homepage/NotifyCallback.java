/*
 * On completion, sends message -1 to the view's resetHandler, so the reset is handled on that
 * handler's thread.
 */
package com.ct.client.homepage;

class NotifyCallback implements HomeCircleView.CompletionListener {

	final HomeCircleView owner;

	NotifyCallback(HomeCircleView owner2) {
		this.owner = owner2;
	}

	public void onFinished() {
		owner.resetHandler.sendEmptyMessage(-1);
	}
}
