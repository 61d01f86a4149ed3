/*
 * Forwards each scroll offset of the horizontal scroll view to the owner's circleView as its
 * progress, ignoring the scroll state.
 */
package com.ct.client.homepage;

import com.ct.client.widget.ScrollListenerHorizontalScrollView;

class CirclesScrollListener implements ScrollListenerHorizontalScrollView.OnScrollStateListener {
	final MyHomeCircles owner;

	CirclesScrollListener(MyHomeCircles owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollStateChanged(ScrollListenerHorizontalScrollView.ScrollState scrollState,
			final int offset) {
		owner.circleView.setProgress(offset);
	}

}
