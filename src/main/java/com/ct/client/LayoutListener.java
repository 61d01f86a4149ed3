/*
 * Waits for the first layout pass, then stores addButton's on-screen x and y into pageMargins and
 * starts the icon animation.
 */
package com.ct.client;

import android.view.ViewTreeObserver;

class LayoutListener implements android.view.ViewTreeObserver.OnGlobalLayoutListener
{

	final FaviroteIcon2Activity activity;

	LayoutListener(FaviroteIcon2Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout()
	{
		// The listener is removed first, so later layout passes do not replay the animation.
		activity.addButton.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		activity.addButton.getLocationOnScreen(activity.pageMargins);
		activity.animController.play();
	}
}
