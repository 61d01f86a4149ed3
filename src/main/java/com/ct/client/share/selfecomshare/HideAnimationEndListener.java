/*
 * Passes the end of the dot hide animation on to the handler of the controller that the parent
 * HideShareAnimationListener holds. The start and repeat callbacks do nothing.
 */
package com.ct.client.share.selfecomshare;

import android.view.animation.Animation;

/**
 * 圆点收回动画结束后，通知handler关闭圆点工具条（消息4）
 */
class HideAnimationEndListener implements Animation.AnimationListener {
	final HideShareAnimationListener parent;

	HideAnimationEndListener(HideShareAnimationListener hideShareAnimationListener) {
		this.parent = hideShareAnimationListener;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		parent.controller.handler.sendEmptyMessage(4);
	}
}
