/*
 * Makes the target view visible as soon as its animation starts, so the view can stay hidden until
 * then; the end event only logs.
 */
package com.ct.client.share.selfecomshare;

import android.view.View;
import android.view.animation.Animation;

import com.ct.client.common.Logger;

/**
 * 动画监听器，动画开始时显示视图
 * 
 */
class ShowOnAnimationListener implements Animation.AnimationListener {
	final ShareDialog owner;
	final View view;
	ShowOnAnimationListener(ShareDialog shareDialog, View view) {
		this.owner = shareDialog;
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		view.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		Logger.logDebug("Lew", "动画结束");
	}
}
