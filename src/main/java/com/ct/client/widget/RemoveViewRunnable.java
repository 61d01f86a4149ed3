/*
 * Removes the action sheet builder's sheet view from its container each time it runs.
 */
package com.ct.client.widget;

/**
 * 动作面板的移除事件Runnable
 */
class RemoveViewRunnable implements Runnable {
	final ActionSheetBuilder owner;
	
	RemoveViewRunnable(ActionSheetBuilder owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.container.removeView(owner.sheetView);
	}
}
