package com.ct.client.myinfo;

import android.view.View;
import android.view.animation.Animation;

/** Ends the slide-out of the avatar dialog in MyInfoActivityOld: its background, shown with the dialog, goes too. */
class DialogHideListener implements Animation.AnimationListener {
	final MyInfoActivityOld owner;

	DialogHideListener(MyInfoActivityOld owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.updateIconDialog.clearAnimation();
		owner.dialogBackground.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
}
