/*
 * Snaps the auto-stick scroll view to its top (0) or to maxScroll after a drag, choosing by the
 * drag's direction compared with the offset recorded at touch down, downScrollY.
 */
package com.ct.client.widget;

class AutoStickSettleRunnable implements Runnable {
	final AutoStickScrollView view;
	
	AutoStickSettleRunnable(AutoStickScrollView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.pendingOffset = view.getScrollY();
		if (view.pendingOffset < view.downScrollY) {
			// Dragging up stays at maxScroll only while within stickDistance of it; e.g. maxScroll
			// 300, stickDistance 100, offset 150 gives 150 > 100, so it scrolls to the top.
			if (view.maxScroll - view.pendingOffset > view.stickDistance)
				view.scrollAfterDelay(0, 0);
			else
				view.scrollAfterDelay(0, view.maxScroll);
		} else if (view.pendingOffset > view.downScrollY) {
			if (view.pendingOffset > view.stickDistance)
				view.scrollAfterDelay(0, view.maxScroll);
			else
				view.scrollAfterDelay(0, 0);
		} else {
			if (view.pendingOffset > view.maxScroll / 2)
				view.scrollAfterDelay(0, view.maxScroll);
			else
				view.scrollAfterDelay(0, 0);
		}
	}
}
