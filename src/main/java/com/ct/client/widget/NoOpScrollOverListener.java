/*
 * Touch handler for the scroll-over list view that reacts to no event. Each of its five callbacks
 * does nothing and returns false.
 */
package com.ct.client.widget;

import android.view.MotionEvent;

/**
* 空的拉动列表事件监听器
* 
*
*/
class NoOpScrollOverListener implements ScrollOverListView.TouchHandler {
	final ScrollOverListView listView;
	
	NoOpScrollOverListener(ScrollOverListView listView) {
		this.listView = listView;
	}
	
	@Override
	public boolean onPullDown(MotionEvent event, int deltaY) {
		return false;
	}

	@Override
	public boolean onPullUp(MotionEvent event, int deltaY) {
		return false;
	}

	@Override
	public boolean onActionDown(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onMove(MotionEvent event, int yOffset) {
		return false;
	}

	@Override
	public boolean onActionUp(MotionEvent event) {
		return false;
	}
}
