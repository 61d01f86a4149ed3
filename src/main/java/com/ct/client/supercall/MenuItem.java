/*
 * Base type for dropdown menu entries: each holds an optional icon resource, a title and an
 * optional bound view, and subclasses supply onSelected. setVisibleAnimated shows or hides the
 * bound view, calling onViewBound before each show and optionally sliding it in.
 */
package com.ct.client.supercall;

import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public abstract class MenuItem {
	private Integer icon;
	private String title;
	private View view;
	private boolean checkable = false;

	/**
	 * Does nothing until setView has supplied a view.
	 */
	protected void setVisibleAnimated(boolean visible, boolean showAnim) {
		if (view != null) {
			if (visible) {
				onViewBound(view);
				view.setVisibility(View.VISIBLE);
				if (showAnim) {
					AnimationSet animation = createShowAnimation();
					if (animation != null) {
						view.startAnimation(animation);
					}
				}
			} else {
				view.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Slides the view in horizontally from one full width to its right over 333 ms; an override
	 * may return null to skip the animation.
	 */
	protected AnimationSet createShowAnimation() {
		AnimationSet animationSet = new AnimationSet(true);
		TranslateAnimation translate = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		translate.setDuration(333);
		animationSet.addAnimation(translate);
		return animationSet;
	}

	protected void onViewBound(View v) {
	}

	public Integer getIcon() {
		return icon;
	}

	public MenuItem setIcon(Integer icon) {
		this.icon = icon;
		return this;
	}

	public String getTitle() {
		return title;
	}

	public MenuItem setTitle(String title) {
		this.title = title;
		return this;
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public boolean isCheckable() {
		return checkable;
	}

	public void setCheckable(boolean checkable) {
		this.checkable = checkable;
	}

	public abstract void onSelected();
}
