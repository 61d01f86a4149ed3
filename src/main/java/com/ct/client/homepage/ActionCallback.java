/*
 * When the hide animation started from the back icon ends, this restores the home page. It hides
 * the back icon and makes it clickable again, returns to the circles, recentres the current page's
 * circle, reports the state change and zeroes that item's value.
 */
package com.ct.client.homepage;

import android.view.View;

class ActionCallback implements CircleAnimator.AnimationEndCallback {

    final HomeClickListener owner;

	ActionCallback(HomeClickListener owner2) {
		this.owner = owner2;
	}

	public void onAnimationEnd() {
		owner.owner.backIcon.setVisibility(View.GONE);
		owner.owner.backIcon.setClickable(true);
		owner.owner.showPage(false, "", "");
		owner.owner.circlesView.animateItemToCenter(owner.owner.pageIndex);
		if (owner.owner.homeStateListener != null) {
			owner.owner.homeStateListener.onHomeStateChanged(false);
		}
		owner.owner.circlesView.updateItemValue(owner.owner.pageIndex, 0);
	}
}
