/*
 * Hides small circle items one after another, 200 ms apart. Each item's label is hidden, then the
 * item fades out, shrinks to 20% about its center and spins one full turn. HideAnimationListener
 * makes each item invisible afterwards and calls the end callback after the last one.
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

public class HideCircleAnimator extends CircleAnimator {
	public HideCircleAnimator(WidgetHomeCirclesSmallItem[] items) {
		super(200, items);
	}

	@Override
	protected void animateItem(View item, int index, int total) {
		hideItem((WidgetHomeCirclesSmallItem) item, index, total);
	}

	private void hideItem(final WidgetHomeCirclesSmallItem item,
			final int index, final int total) {
		// The item is made visible first, so the hide animation can be seen even if the item was
		// hidden.
		item.label.setVisibility(View.INVISIBLE);
		item.setVisibility(View.VISIBLE);
		AlphaAnimation aAnim = new AlphaAnimation(1, 0);
		aAnim.setDuration(700);

		ScaleAnimation sAnim = new ScaleAnimation(1.0f, 0.2f, 1.0f, 0.2f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		sAnim.setDuration(500);

		// The pivot uses the width for both axes, which is the center only for a square item.
		RotateAnimation rAnim = new RotateAnimation(0, 360, item.getWidth() / 2,
				item.getWidth() / 2);
		rAnim.setDuration(500);

		AnimationSet set = new AnimationSet(true);
		set.addAnimation(aAnim);
		set.addAnimation(sAnim);
		set.addAnimation(rAnim);
		// fillAfter holds the faded, shrunken end state until the listener clears it. The set ends
		// with the 700 ms fade, so with four items the last one ends at about 600 + 700 = 1300 ms.
		set.setFillAfter(true);
		set.setInterpolator(new AccelerateDecelerateInterpolator());
		item.startAnimation(set);
		set.setAnimationListener(new HideAnimationListener(this, item, index,
				total));
	}
}
