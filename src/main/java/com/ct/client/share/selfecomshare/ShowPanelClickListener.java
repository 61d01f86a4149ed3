/*
 * Click listener that, like the hide listener, runs the owner's dismiss animation on the top and
 * bottom layouts with the owner's current widget and animation mode.
 */
package com.ct.client.share.selfecomshare;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * 点击放大小部件的事件监听
 * 
 */
class ShowPanelClickListener implements View.OnClickListener {
	final ShareDialog owner;
	final RelativeLayout topLayout;
	final RelativeLayout bottomLayout;
	ShowPanelClickListener(ShareDialog shareDialog,
			RelativeLayout topLayout, RelativeLayout bottomLayout) {
		this.owner = shareDialog;
		this.topLayout = topLayout;
		this.bottomLayout = bottomLayout;
	}

	public void onClick(View arg0) {
		owner.playDismissAnimation(topLayout, bottomLayout, owner.widget, owner.animationMode);
	}
}
