package com.ct.client.myinfo;

import android.view.View;
import android.view.animation.Animation;

/** Ends the slide-out of the avatar dialog in MyInfoActivity: the dialog stays hidden. */
class DialogAnimationListener implements Animation.AnimationListener {
	final MyInfoActivity owner;

	DialogAnimationListener(MyInfoActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.iconDialog.clearAnimation();
		owner.iconDialog.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
}
