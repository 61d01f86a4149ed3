/*
 * Base class for one popup menu entry. It holds a selected flag, an optional icon resource, a
 * title and a content view, and it shows or hides that view when the group changes its active
 * item. Subclasses supply onClick. They may also override onViewAttached, which runs just before
 * the view becomes visible, and createShowAnimation.
 */
package com.ct.client.supercall;

import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public abstract class PopupMenuItem {
	private boolean selected = false;
	private Integer iconRes;
	private String title;
	private View view;

	protected void showView(boolean show, boolean animate) {

		// An item with no view is skipped, so showPopupGroup can call this on every item.
		if (view == null) {
			return;
		}

		if (show) {

			onViewAttached(view);
			view.setVisibility(View.VISIBLE);

			if (animate) {
				AnimationSet anim = createShowAnimation();
				if (anim != null) {
					view.startAnimation(anim);
				}
			}
		} else {
			// GONE instead of INVISIBLE, so hidden items take no layout space.
			view.setVisibility(View.GONE);
		}
	}

	protected AnimationSet createShowAnimation() {

		AnimationSet anim = new AnimationSet(true);

		// The view starts one full width of itself to the right and slides into place over 333 ms.
		TranslateAnimation trans = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 1f,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0);

		trans.setDuration(333);
		anim.addAnimation(trans);
		return anim;
	}

	protected void onViewAttached(View view) {
	}

	public abstract void onClick();

	public Integer getIconRes() {
		return iconRes;
	}

	/**
	 * Returns this so calls can be chained, as in setIconRes(...).setTitle(...).
	 */
	public PopupMenuItem setIconRes(Integer iconRes) {
		this.iconRes = iconRes;
		return this;
	}

	public String getTitle() {
		return title;
	}

	public PopupMenuItem setTitle(String title) {
		this.title = title;
		return this;
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
