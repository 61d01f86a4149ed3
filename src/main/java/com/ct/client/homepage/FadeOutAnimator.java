/*
 * Reverse of the fade-in: staggers a shrink-and-vanish over the small circle items, 100 ms apart.
 * Each item, label hidden, fades from opaque to transparent over 700 ms and over 500 ms shrinks to
 * 20% about its center while spinning one full turn. FadeOutAnimationListener then hides it, and
 * the last item's end fires the animator's finish listener.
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

public class FadeOutAnimator extends StaggeredViewAnimator {
	public FadeOutAnimator(WidgetHomeCirclesSmallItem[] views) {
		super(100, views);
	}

	@Override
	protected void animateItem(View view, int index, int length) {
		// Index and length go to the listener so it can tell which item is last.
		fadeOutItem((WidgetHomeCirclesSmallItem) view, index, length);
	}

	private void fadeOutItem(WidgetHomeCirclesSmallItem item, int index, int length) {
		item.label.setVisibility(View.INVISIBLE);
		item.setVisibility(View.VISIBLE);
		// 综合动画
		AnimationSet as = new AnimationSet(true);
		// 透明变化
		AlphaAnimation alphaAnim = new AlphaAnimation(1, 0);
		alphaAnim.setDuration(700);
		// 缩放变化
		ScaleAnimation scaleAnim = new ScaleAnimation(1.0f, 0.2f, 1.0f, 0.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnim.setDuration(500);
		// 角度变化
		RotateAnimation rotateAnim = new RotateAnimation(0, 360, item.getWidth() / 2, item.getWidth() / 2);
		rotateAnim.setDuration(500);

		as.addAnimation(alphaAnim);
		as.addAnimation(scaleAnim);
		as.addAnimation(rotateAnim);

		as.setFillAfter(true);
		as.setInterpolator(new AccelerateDecelerateInterpolator());

		item.startAnimation(as);
		as.setAnimationListener(new FadeOutAnimationListener(this, item, index, length));
	}

}
