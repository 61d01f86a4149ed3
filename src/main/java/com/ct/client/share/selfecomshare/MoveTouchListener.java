/*
 * Swallows drag gestures on a view: ACTION_MOVE is consumed, and every other action returns false
 * so normal touch handling continues.
 */
package com.ct.client.share.selfecomshare;

import android.view.MotionEvent;
import android.view.View;

/**
 * 移动事件监听
 * 
 */
class MoveTouchListener implements View.OnTouchListener {
	final ShareDialog owner;
	MoveTouchListener(ShareDialog shareDialog) {
		this.owner = shareDialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 拦截移动事件
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			return true;
		}
		return false;
	}
}
