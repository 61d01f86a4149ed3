/*
 * Staggers a pop-in over an array of small circle items, 100 ms apart. Each item turns visible
 * with its label hidden, fades from transparent to opaque over 700 ms, and over 500 ms grows from
 * 20% to full size about its center while spinning one turn back to 0 degrees;
 * FadeInAnimationListener then shows the label.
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

public class FadeInAnimator extends StaggeredViewAnimator {
	public FadeInAnimator(WidgetHomeCirclesSmallItem[] views) {
		super(100, views);
	}

	@Override
	protected void animateItem(View view, int index, int length) {
		fadeInItem((WidgetHomeCirclesSmallItem) view);
	}

	private void fadeInItem(WidgetHomeCirclesSmallItem item) {
		item.label.setVisibility(View.INVISIBLE);
		item.setVisibility(View.VISIBLE);
		// 综合动画
		AnimationSet as = new AnimationSet(true);
		// 透明变化
		AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
		alphaAnim.setDuration(700);
		// 缩放变化
		ScaleAnimation scaleAnim = new ScaleAnimation(0.2f, 1f, 0.2f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnim.setDuration(500);
		// 角度变化
		RotateAnimation rotateAnim = new RotateAnimation(360, 0, item.getWidth() / 2, item.getWidth() / 2);
		rotateAnim.setDuration(500);

		as.addAnimation(alphaAnim);
		as.addAnimation(scaleAnim);
		as.addAnimation(rotateAnim);

		// Fill-after holds the final frame once the set ends, until the listener clears it; one
		// interpolator is shared by all three parts.
		as.setFillAfter(true);
		as.setInterpolator(new AccelerateDecelerateInterpolator());

		item.startAnimation(as);
		as.setAnimationListener(new FadeInAnimationListener(this, item));
	}

}
