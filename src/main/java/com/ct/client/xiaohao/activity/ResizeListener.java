/*
 * Receives size-change callbacks from a ResizeLinearLayout for the compose activity; the callback
 * takes no action.
 */
package com.ct.client.xiaohao.activity;

import com.ct.client.xiaohao.message.ResizeLinearLayout;

class ResizeListener implements ResizeLinearLayout.SizeChangeListener {
	private final ComposeMessageActivity activity;
	ResizeListener(ComposeMessageActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onResized(int w, int h, int oldw, int oldh) {
	}
}
