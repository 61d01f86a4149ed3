/*
 * Polls the horizontal scroll view's offset. If the offset has not changed since the last run, the
 * state becomes IDLE and polling stops. Otherwise the state becomes FLING, the offset is stored
 * and the check is posted again after scrollDelay. For example, a last offset of 100 and a current
 * offset of 140 gives FLING and stores 140; if the next run still sees 140, the state becomes
 * IDLE.
 */
package com.ct.client.widget;

import com.ct.client.common.Logger;

/**
 * 滚动状态的Runnable。可以通过这个来判断滚动状态是IDLE还是FLING
 */
class ScrollStateRunnable implements Runnable {
	final ScrollListenerHorizontalScrollView scrollView;
	
	ScrollStateRunnable(ScrollListenerHorizontalScrollView scrollView) {
		this.scrollView = scrollView;
	}
	
	@Override
	public void run() {
		if (scrollView.getScrollX() == scrollView.lastScrollX) {
			Logger.debug("onScrollChanged", "停止滚动");
			scrollView.scrollState = ScrollListenerHorizontalScrollView.ScrollState.IDLE;
			
			if (scrollView.scrollListener !=null)
				scrollView.scrollListener.onScrollStateChanged(scrollView.scrollState, scrollView.getScrollX());
			
			// Drops any copy of this runnable still queued, so polling ends here.
			if (scrollView.handler != null)
				scrollView.handler.removeCallbacks(this);
		} else {
			Logger.debug("onScrollChanged", "Fling。。。。。");
			
			scrollView.scrollState = ScrollListenerHorizontalScrollView.ScrollState.FLING;
			if(scrollView.scrollListener != null)
				scrollView.scrollListener.onScrollStateChanged(scrollView.scrollState, scrollView.getScrollX());
			
			scrollView.lastScrollX = scrollView.getScrollX();
			if(scrollView.handler != null)
				scrollView.handler.postDelayed(this, scrollView.scrollDelay);
		}
	}
}
