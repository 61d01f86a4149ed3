/*
 * Passes the list's first visible position and the number of child views currently laid out to the
 * pull-down view's scroll position listener. It does nothing when no listener is set.
 */
package com.ct.client.widget;

class ScrollPositionNotifier implements Runnable {
	final PullDownView pullDownView;
	
	ScrollPositionNotifier(PullDownView pullDownView) {
		this.pullDownView = pullDownView;
	}
	
	@Override
	public void run() {
		if (pullDownView.scrollPositionListener != null) {
			int firstVisiblePosition = ((PullDownView) pullDownView).listView
					.getFirstVisiblePosition();
	
			int childCount = ((PullDownView) pullDownView).listView.getChildCount();
	
			pullDownView.scrollPositionListener.onScrollPosition(firstVisiblePosition, childCount);
		}
	}
}
