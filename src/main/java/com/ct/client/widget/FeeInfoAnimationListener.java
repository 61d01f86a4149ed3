/*
 * Drives a WidgetFeeInfo through its animation: clicks are off while it runs, each repeat shows
 * either the cover or the result layout depending on feeLabel, and at the end clicks come back
 * only when no fee label is set.
 */
package com.ct.client.widget;

import android.view.View;
import android.view.animation.Animation;

import com.ct.client.common.Toolkits;

class FeeInfoAnimationListener implements Animation.AnimationListener {
	
	final WidgetFeeInfo info;

	FeeInfoAnimationListener(WidgetFeeInfo info) {
		this.info = info;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		info.setClickable(false);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		// A null label leaves both layouts as they are; an empty label keeps the cover showing,
		// and any other label reveals the result with the label's text.
		if (info.feeLabel == null) {
			return;
		} else if (info.feeLabel.equals("")) {
			info.coverLayout.clearAnimation();
			info.coverLayout.setVisibility(View.VISIBLE);
			info.resultLayout.setVisibility(View.INVISIBLE);
		} else {
			info.coverLayout.clearAnimation();
			info.coverLayout.setVisibility(View.INVISIBLE);
			info.resultLayout.setVisibility(View.VISIBLE);
			info.valueView.setText(info.feeLabel);
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Clicks are allowed again only when Toolkits.isEmptyString reports the label as empty, so
		// a shown fee leaves the widget unclickable.
		if (Toolkits.isEmptyString(info.feeLabel))
			info.setClickable(true);
		else
			info.setClickable(false);
	}
}
