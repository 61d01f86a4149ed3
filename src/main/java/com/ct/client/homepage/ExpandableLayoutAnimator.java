/*
 * Animates a container of collapsible sections: clicking a view inside one section slides the next
 * section up or down by the clicked section's header height and fades that section's indicator.
 * Each section's measured bounds and heights are cached in a ChildLayoutState stored as a view
 * tag. The states are recorded lazily on the first click and refreshed whenever children are added
 * or removed. After the slide, applyExpanded moves the view for real, so its layout matches the
 * animated position.
 */
package com.ct.client.homepage;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.zentarel.client.R;

public class ExpandableLayoutAnimator implements View.OnClickListener, ViewGroup.OnHierarchyChangeListener {

	private int childCount = 0;
	private ViewGroup container;

	public ExpandableLayoutAnimator(ViewGroup container) {
		this.container = container;
		this.container.setOnHierarchyChangeListener(this);
		refreshChildLayouts();
	}

	/**
	 * Update the child count, visit each child's first view and refresh stored index and isLast.
	 */
	public void refreshChildLayouts() {
		// States stored in tags get their current index and isLast. If any child has no state,
		// all states are cleared so the next click records them again.
		childCount = container.getChildCount();
		boolean allRecorded = true;
		for (int i = 0; i < childCount; i++) {
			ViewGroup child = (ViewGroup) getChildAtIndex(container, i);
			getChildAtIndex(child, 0);
			ChildLayoutState state = (ChildLayoutState) child.getTag(R.id.saveLayoutData);
			if (state == null) {
				allRecorded = false;
			} else {
				state.index = i;
				state.isLast = i == childCount - 1;
			}
		}
		if (!allRecorded) {
			for (int i = 0; i < childCount; i++) {
				getChildAtIndex(container, i).setTag(R.id.saveLayoutData, null);
			}
		}
	}

	/**
	 * Replaces container with the parent of startView, then records a fresh state for every child.
	 * Example: a first view 100 px tall with margins 10 and 5 gives expandHeight 115, and a second
	 * view 40 px tall with margins 8 and 4 gives offset 52.
	 */
	private void recordChildLayout(View startView) {
		container = (ViewGroup) startView.getParent();
		childCount = container.getChildCount();
		for (int i = 0; i < childCount; i++) {
			ViewGroup child = (ViewGroup) getChildAtIndex(container, i);
			ChildLayoutState state = new ChildLayoutState();

			View group = getChildAtIndex(child, 0);
			LinearLayout.LayoutParams groupLp = (LinearLayout.LayoutParams) group.getLayoutParams();
			int groupContentHeight = group.getHeight() 
					+ groupLp.bottomMargin;
			state.expandHeight = groupContentHeight + groupLp.topMargin;

			View item = getChildAtIndex(child, 1);
			LinearLayout.LayoutParams itemLp = (LinearLayout.LayoutParams) item.getLayoutParams();
			int contentHeight = item.getHeight()
					+ itemLp.bottomMargin;
			int headHeight = contentHeight + itemLp.topMargin;

			state.left = child.getLeft();
			state.top = child.getTop();
			state.right = child.getRight();
			state.bottom = child.getBottom();
			state.offset = headHeight;
			state.index = i;

			if (i == childCount - 1) state.isLast = true;
			child.setTag(R.id.saveLayoutData, state);
		}

	}

	/**
	 * Update & save the latest position.
	 * @param child
	 * @param state
	 */
	private void updateBottom(View child, ChildLayoutState state) {
		int bottomY = child.getBottom();
		if (state.bottom != bottomY) {
			state.bottom = bottomY;
		}
	}

	/**
	 * Animate the child positions and itself.
	 * As pre-layout event
	 * @param child
	 */
	private void animateFollowing(View child) {
		// Precondition: the clicked view's parent must be a direct child of the container and must
		// hold a first and a second child view. The last section has no follower, so it does
		// nothing.
		final View head = (View) child.getParent();
		ChildLayoutState parentState = null;
		if (head.getTag(R.id.saveLayoutData) == null) {
			recordChildLayout(head);
		}
		parentState = (ChildLayoutState) head.getTag(R.id.saveLayoutData);

		// 1. Se if have following item to slide.
		if (parentState.isLast) return;

		// 2. Read params from parent
		int index = parentState.index;
		final int followingIndex = index + 1 < childCount ? index + 1 : index;

		View targetView = getChildAtIndex(container, (followingIndex));
		final int offset;
		final boolean expand;

		// isAnimating is true when no animation is attached or the last one has ended, so a click
		// that arrives while the follower is still sliding is ignored.
		if (isAnimating(targetView)) {
			ChildLayoutState targetState = (ChildLayoutState) targetView.getTag(R.id.saveLayoutData);
			updateBottom(targetView, targetState);

			// A zero offsetForItself means it has not been set yet. The first slide caches the
			// preceding section's header height there, and later slides reuse it.
			offset = targetState.offsetForItself == 0 ? targetState.offsetForItself = parentState.offset : targetState.offsetForItself;
			expand = targetState.isExpandable;

			// Only when the follower is the last child is its bottom extended by offset before the
			// slide.
			if (index + 1 == childCount - 1) {
				targetView.layout(targetView.getLeft(), targetView.getTop(), 
						targetView.getRight(), targetView.getBottom() + offset);
			}					

			// While isExpandable is true the follower slides up by offset, with a faster start;
			// otherwise it slides down over 500 ms instead of 666.
			int offsetY = expand ? -offset : offset;
			Animation anim = createSlideAnimation(offsetY);
			anim.setInterpolator(expand ? new AccelerateInterpolator(0.1f)
			: new AccelerateInterpolator(0.7f));
			anim.setAnimationListener(createEndListener(targetView, parentState, expand));
			anim.setFillAfter(true);

			if (!expand) anim.setDuration(500);

			targetView.startAnimation(anim);
			
			fadeIndicator(head);
		}
	}
	
	/**
	 * 指更多展开时显示的变化
	 */
	private void fadeIndicator(View head) {
		// The indicator is the head's second child. A visible indicator fades out over 444 ms; a
		// hidden one fades in over 555 ms.
		View indicator = ((ViewGroup)head).getChildAt(1);
		
		Animation anim;
		if (indicator.getVisibility() == View.VISIBLE) {
			anim = new AlphaAnimation(1.0f, 0.0f);
			anim.setDuration(444);
		}
		else {
			anim = new AlphaAnimation(0.0f, 1.0f);
			anim.setDuration(555);
		}
		anim.setAnimationListener(new IndicatorFadeListener(this, indicator));
		indicator.startAnimation(anim);
	}

	private static boolean isAnimating(View child) {
		return child.getAnimation() != null ? child.getAnimation()
				.hasEnded()
				: true;
	}

	/**
	 * Actually move the view for its previous position.
	 * As post-layout event
	 * @param view
	 * @param state
	 * @param expand
	 */
	private Animation.AnimationListener createEndListener(final View view,
			final ChildLayoutState state, final boolean expand) {
		return new ChildSlideListener(this, view, expand);
	}
	/**
	 * Flips isExpandable, so the next click slides the other way. It then lays the view out at its
	 * recorded bounds, raised by offsetForItself when expand is true. extraOffset is recomputed
	 * only while it is zero or negative. Example: 52 - 115 - 52 gives -115, so it is recomputed
	 * every time.
	 */
	static void applyExpanded(View view,final boolean expand) {
		ChildLayoutState startState = (ChildLayoutState) view.getTag(R.id.saveLayoutData);

		startState.isExpandable = !expand;
		int offset = startState.offsetForItself;

		if (startState.extraOffset <= 0) {
			startState.extraOffset = startState.offsetForItself - startState.expandHeight - startState.offset;
			final boolean expandable = startState.extraOffset >= 0;
			if (!expandable) 
				;
		}
		view.layout(

				startState.left,
				expand ? startState.top - offset : startState.top,  // Offset		
						startState.right, 
						startState.bottom);
	}

	/**
	 * Setup vertical slide animation
	 * 
	 * @param offsetY
	 * @return
	 */
	private static Animation createSlideAnimation(final int offsetY) {
		TranslateAnimation anim = new TranslateAnimation(0, 0, 0, offsetY);
		anim.setDuration(666);

		return anim;
	}

	private static View getChildAtIndex(ViewGroup container, int index) {
		return container.getChildAt(index);
	}

	@Override
	public void onChildViewAdded(View parent, View child) {
		// Adding or removing children refreshes the count and stored states. See refreshChildLayouts.
		refreshChildLayouts();
	}

	@Override
	public void onChildViewRemoved(View parent, View child) {
		refreshChildLayouts();
	}

	@Override
	public void onClick(View v) {
		// Must be registered on views whose parent is a child of the container.
		animateFollowing(v);
	}

	/**
	 * Bounds come from the first click. Only bottom is refreshed before a slide, by updateBottom.
	 * index and isLast are also refreshed when the set of children changes.
	 */
	class ChildLayoutState {
		int left = 0;
		int top = 0;
		int right = 0;
		int bottom = 0;

		int index = -1;
		int offset = 0;
		int expandHeight = 0;

		int offsetForItself = 0;
		int extraOffset = 0;

		boolean isExpandable = true;
		boolean isLast = false;

		@Override
		public String toString() {
			String state = "[left:" + left + "]_[top:" + top + "]_[right:"
					+ right + "]_[bottom:" + bottom + "]_[offset:" + offset + "]_[offsetForItself:" 
					+ offsetForItself + "]_[isExpandable:" + isExpandable + "]";
			return state;
		}

	}


}
