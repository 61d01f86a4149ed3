/*
 * Dismisses the share panel when the back key reaches the view, playing the owner's dismiss
 * animation on the top and bottom layouts.
 */
package com.ct.client.share.selfecomshare;

import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ct.client.common.Logger;

/**
 * 返回键点击监听
 * 
 */
class BackKeyListener implements View.OnKeyListener {
	final RelativeLayout topLayout;
	final RelativeLayout bottomLayout;
	final ShareDialog owner;
	BackKeyListener(ShareDialog shareDialog,
			RelativeLayout topLayout, RelativeLayout bottomLayout) {
		this.owner = shareDialog;
		this.topLayout = topLayout;
		this.bottomLayout = bottomLayout;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Logger.logDebug("Lew", "点击返回键");
			// Without a content view there is nothing to animate away, so the key is ignored.
			if (owner.contentView != null) {
			    owner.playDismissAnimation(topLayout, bottomLayout, owner.widget, owner.animationMode);
			}
		}
		// Returning false leaves the key event unconsumed.
		return false;
	}
}
