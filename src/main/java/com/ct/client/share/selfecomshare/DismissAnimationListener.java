/*
 * Passes the end of ShareDialog's dismiss animation on to the dialog's handler. The start and
 * repeat callbacks do nothing.
 */
package com.ct.client.share.selfecomshare;

import android.view.animation.Animation;

/**
 * 收起动画结束后，通知handler关闭分享框（消息4）
 */
class DismissAnimationListener implements Animation.AnimationListener {
	final ShareDialog owner;

	DismissAnimationListener(ShareDialog shareDialog) {
		this.owner = shareDialog;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.handler.sendEmptyMessage(4);
	}
}
