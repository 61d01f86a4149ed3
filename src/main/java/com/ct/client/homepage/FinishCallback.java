/*
 * When a circle's animation finishes, refreshes the traffic item tied to that circle and tells the
 * state listener that the item is no longer changing.
 */
package com.ct.client.homepage;

class FinishCallback implements HomeCircleView.CompletionListener {

	final HomeCircleView owner;
	final int index;
	final MyHomeCircles.CirclesStateListener listener;

	FinishCallback(HomeCircleView owner, final int index, MyHomeCircles.CirclesStateListener listener) {
		this.owner = owner;
		this.index = index;
		this.listener = listener;
	}

	public void onFinished() {
		// Indexes 0, 1 and 2 map to updateTrafficItem with 4, 2 and 1. Any other index updates
		// nothing but still notifies the listener.
		if (index == 0) {
			owner.updateTrafficItem(4);
		} else if (index == 1) {
			owner.updateTrafficItem(2);
		} else if (index == 2) {
			owner.updateTrafficItem(1);
		}
		if (listener != null) {
			listener.onItemStateChanged(false);
		}
	}
}
