/*
 * Empty click handler; registering it makes a view clickable, so taps stop there and do nothing.
 */
package com.ct.client.share.selfecomshare;

import android.view.View;

/**
 * 屏蔽点击事件的空监听器
 * 
 */
class NoOpClickListener implements View.OnClickListener {
	final ShareDialog owner;
	NoOpClickListener(ShareDialog shareDialog) {
		this.owner = shareDialog;
	}

	public void onClick(View v) {
	}
}
