/*
 * Completes one item's fade-out and, when the last item finishes, reports the end of the whole
 * sequence to the animator's finish listener.
 */
package com.ct.client.homepage;

import android.view.View;
import android.view.animation.Animation;

import com.ct.client.widget.WidgetHomeCirclesSmallItem;

class FadeOutAnimationListener implements Animation.AnimationListener {
	final FadeOutAnimator animator;
	final WidgetHomeCirclesSmallItem item;
	final int index;
	final int count;
	FadeOutAnimationListener(FadeOutAnimator fadeoutanimator, WidgetHomeCirclesSmallItem widgethomecirclessmallitem, int index,
			int count) {
		this.animator = fadeoutanimator;
		this.item = widgethomecirclessmallitem;
		this.index = index; //当前项的索引
		this.count = count; // 总个数
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		item.clearAnimation();
		// Hiding right after the clear keeps the item from reappearing at full size once its
		// filled-after transform is dropped.
		item.setVisibility(View.INVISIBLE);
		
		// With 4 items only index 3 reports; all items share the same durations and start in
		// order, so the last one also ends last.
		if (animator.listener != null && index == count - 1) {
			animator.listener.onFinish();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}
}
