/*
 * Click listener that plays the owner ShareDialog's dismiss animation over the given top and
 * bottom layouts, using the owner's widget and animation mode as they are at click time.
 */
package com.ct.client.share.selfecomshare;

import android.view.View;
import android.widget.RelativeLayout;

/**
 *使放大的小部件消失的监听器
 * 
 */
class HidePanelClickListener implements View.OnClickListener {
	final RelativeLayout topLayout;
	final RelativeLayout bottomLayout;
	final ShareDialog owner;
	HidePanelClickListener(ShareDialog shareDialog,
			RelativeLayout topLayout, RelativeLayout bottomLayout) {
		this.owner = shareDialog;
		this.topLayout = topLayout;
		this.bottomLayout = bottomLayout;
	}

	public void onClick(View v) {
		owner.playDismissAnimation(topLayout, bottomLayout, owner.widget, owner.animationMode);
	}

}
