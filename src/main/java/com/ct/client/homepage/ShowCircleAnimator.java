/*
 * Reveals small circle items one after another, 200 ms apart, in the reverse of
 * HideCircleAnimator. Each item fades in over 700 ms while growing from 20% about its center and
 * turning from 360 to 0 degrees over 500 ms. Its label stays hidden until ShowAnimationListener
 * shows it at the end.
 */
package com.ct.client.homepage;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

import com.ct.client.widget.WidgetHomeCirclesSmallItem;

public class ShowCircleAnimator extends CircleAnimator {
	public ShowCircleAnimator(WidgetHomeCirclesSmallItem[] items) {
		super(200, items);
	}

	@Override
	protected void animateItem(View item, int index, int total) {
		// Only the item is used; index and total are not needed because no end callback is fired
		// on this path.
		showItem((WidgetHomeCirclesSmallItem) item);
	}

	private void showItem(final WidgetHomeCirclesSmallItem item) {
		item.label.setVisibility(View.INVISIBLE);
		// The item is made visible before its animation starts, so a hidden item appears as the
		// animation begins.
		item.setVisibility(View.VISIBLE);

		AlphaAnimation aAnim = new AlphaAnimation(0, 1);
		aAnim.setDuration(700);

		ScaleAnimation sAnim = new ScaleAnimation(0.2f, 1.0f, 0.2f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		sAnim.setDuration(500);

		RotateAnimation rAnim = new RotateAnimation(360, 0, item.getWidth() / 2, item.getWidth() / 2);
		rAnim.setDuration(500);

		AnimationSet set = new AnimationSet(true);
		set.addAnimation(aAnim);
		set.addAnimation(sAnim);
		set.addAnimation(rAnim);
		// fillAfter keeps the full-size, opaque end state until the listener clears the animation.
		set.setFillAfter(true);
		set.setInterpolator(new AccelerateDecelerateInterpolator());
		item.startAnimation(set);
		set.setAnimationListener(new ShowAnimationListener(this, item));
	}
}
