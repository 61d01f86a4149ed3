/*
 * Runs an accordion-style slide over a container whose direct children are ViewGroups, each with a
 * clickable header (child 0) and a body (child 1). Binding attaches this listener to every header,
 * both at construction and whenever the container gains or loses a child. The first click
 * snapshots every child's bounds and sizes into a ChildLayoutState tag under R.id.saveLayoutData.
 * Each later click slides the next sibling vertically by the clicked child's body height and fades
 * the clicked body, and restoreLayout moves a sibling to match its saved state. Clicking the last
 * child does nothing.
 */
package com.ct.client.homepage;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.ct.client.R;

public class ExpandableChildLayout implements View.OnClickListener, ViewGroup.OnHierarchyChangeListener {

	private ViewGroup container;
	private int childCount = 0;

	/**
	 * Snapshot stored as a view tag. offset is the body height plus its margins and firstOffset
	 * the header's. offsetForItself is the distance this child slides, fixed on first use. While
	 * isExpandable is true, the next slide moves the child up.
	 */
	class ChildLayoutState {
		int left = 0;
		int top = 0;
		int right = 0;
		int bottom = 0;
		int index = -1;
		int offset = 0;
		int firstOffset = 0;
		int offsetForItself = 0;
		int adjustedOffset = 0;
		boolean isExpandable = true;
		boolean isLast = false;

		@Override
		public String toString() {
			return "[left:" + left + "]_[top:" + top + "]_[right:" + right + "]_[bottom:" + bottom + "]_[offset:" + offset + "]_[offsetForItself:" + offsetForItself + "]_[isExpandable:"
					+ isExpandable + "]";
		}

	}

	public ExpandableChildLayout(ViewGroup container) {
		this.container = container;
		this.container.setOnHierarchyChangeListener(this);
		this.bindChildren();
	}

	/**
	 * Every direct child is cast to ViewGroup and its first child is read, so a plain View or an
	 * empty group here throws.
	 */
	public void bindChildren() {
		childCount = container.getChildCount();
		for (int i = 0; i < childCount; i++) {
			ViewGroup ll = (ViewGroup) getChildView(container, i);
			View llTopView = getChildView(ll, 0);
			llTopView.setOnClickListener(this);
		}
	}

	/**
	 * Re-reads the container from the clicked child's parent, and expects every child to have a
	 * second view with LinearLayout params. Example: a 40px header with 5px top and bottom margins
	 * gives firstOffset 40 + 5 + 5 = 50.
	 */
	private void saveLayoutData(View target) {
		this.container = (ViewGroup) target.getParent();
		childCount = container.getChildCount();
		for (int i = 0; i < childCount; i++) {
			ViewGroup ll = (ViewGroup) getChildView(container, i);
			ChildLayoutState state = new ChildLayoutState();

			View firstView = getChildView(ll, 0);
			LinearLayout.LayoutParams firstLp = (LinearLayout.LayoutParams) firstView.getLayoutParams();
			int firstHeight = firstView.getHeight() + firstLp.bottomMargin;
			int firstOffset = firstHeight + firstLp.topMargin;
			state.firstOffset = firstOffset;

			View secondView = getChildView(ll, 1);
			LinearLayout.LayoutParams secondLp = (LinearLayout.LayoutParams) secondView.getLayoutParams();
			int secondHeight = secondView.getHeight() + secondLp.bottomMargin;
			int secondOffset = secondHeight + secondLp.topMargin;
			int offset = secondOffset;

			int left = ll.getLeft();
			int top = ll.getTop();
			int right = ll.getRight();
			int bottom = ll.getBottom();
			state.left = left;
			state.top = top;
			state.right = right;
			state.bottom = bottom;
			state.offset = offset;
			state.index = i;

			// Only the final child is marked last, and expandChild ignores clicks on it.
			if (i == (childCount - 1)) {
				state.isLast = true;
			}

			ll.setTag(R.id.saveLayoutData, state);
		}
	}

	private void expandChild(final View target) {

		View ll = (View) target.getParent();

		// Positions are captured lazily from the layout at the first click; once the tag is set,
		// they are never captured again.
		if (ll.getTag(R.id.saveLayoutData) == null) {
			saveLayoutData(ll);
		}

		final ChildLayoutState s1 = (ChildLayoutState) ll.getTag(R.id.saveLayoutData);

		boolean isLast = s1.isLast;

		if (!isLast) {
			final int index = s1.index;

			// The ternary keeps the sibling index within the current child count.
			final View nextChild = getChildView(container, index + 1 < childCount ? index + 1 : index);

			// A click while the sibling is still sliding is ignored, so one offset is never
			// applied twice.
			if (isAnimationDone(nextChild)) {

				final ChildLayoutState s2 = (ChildLayoutState) nextChild.getTag(R.id.saveLayoutData);

				int offsetForItself = s2.offsetForItself;

				// Zero means unset: the first click fixes the sibling's travel to the clicked
				// child's offset. Example: a 100px body with 5px margins gives 110px, and later
				// clicks reuse it.
				if (offsetForItself == 0) {
					s2.offsetForItself = s1.offset;
					offsetForItself = s1.offset;
				}
				boolean isExpanding = s2.isExpandable;

				if (index + 1 == childCount - 1) {
					// 下一个是最后一个子项时,先把它向下拉伸偏移量
					nextChild.layout(nextChild.getLeft(), nextChild.getTop(), nextChild.getRight(), nextChild.getBottom() + offsetForItself);
				}

				// With isExpandable set, the sibling moves up (negative y) with acceleration 0.1
				// over the default 666 ms. Otherwise it moves down with 0.7 over 500 ms.
				Animation anim = createSlideAnimation((isExpanding ? -offsetForItself : offsetForItself));
				anim.setInterpolator(isExpanding ? new AccelerateInterpolator(0.1f) : new AccelerateInterpolator(0.7f));
				anim.setAnimationListener(createAnimationListener(nextChild, s1, isExpanding));
				// fillAfter keeps the translated position on screen after the animation stops.
				anim.setFillAfter(true);

				if (!isExpanding) {
					anim.setDuration(500);
				}

				nextChild.startAnimation(anim);

				fadeChild(ll);
			}
		}
	}

	/**
	 * The body fades out over 444 ms when visible and fades in over 555 ms otherwise.
	 * ChildFadeListener receives the body view.
	 */
	private void fadeChild(View ll) {
		View secondView = ((ViewGroup) ll).getChildAt(1);
		Animation fadeAnimation = secondView.getVisibility() == View.VISIBLE ? new AlphaAnimation(1, 0) : new AlphaAnimation(0, 1);
		if (secondView.getVisibility() == View.VISIBLE) {
			fadeAnimation.setDuration(444);
		} else {
			fadeAnimation.setDuration(555);
		}
		fadeAnimation.setAnimationListener(new ChildFadeListener(this, secondView));
		secondView.startAnimation(fadeAnimation);
	}

	private static boolean isAnimationDone(View view) {
		// A view with no animation attached counts as finished.
		return view.getAnimation() != null ? view.getAnimation().hasEnded() : true;
	}

	private Animation.AnimationListener createAnimationListener(final View targetView, final ChildLayoutState s1, final boolean isExpanding) {
		return new ChildRestoreListener(this, targetView, isExpanding);
	}

	// 动画结束后按保存的布局数据重新定位子项
	static void restoreLayout(View childView, boolean flag) {

		ChildLayoutState s2 = (ChildLayoutState) childView.getTag(R.id.saveLayoutData);
		// flag true moves the child up by offsetForItself from its saved top and makes the next
		// slide go down. Example: saved top 300, offset 110 gives top 190. flag false puts it back
		// at the saved top. The bottom stays at the saved bottom either way.
		s2.isExpandable = !flag;

		int offsetForAnimation = s2.offsetForItself;

		if (s2.adjustedOffset <= 0) {
			s2.adjustedOffset = offsetForAnimation - s2.firstOffset - s2.offset;
		}

		int l = s2.left;
		int t = flag ? (s2.top - offsetForAnimation) : s2.top;
		int r = s2.right;
		int b = flag ? (s2.isLast ? s2.bottom : s2.bottom) : s2.bottom;

		childView.layout(l, t, r, b);
	}

	/**
	 * 调整动画移动效果
	 * 
	 * @param offset
	 */
	private static Animation createSlideAnimation(int offset) {
		// Moves only along y, from 0 to offset pixels, over 666 ms unless the caller changes the
		// duration.
		TranslateAnimation animation = new TranslateAnimation(0, 0, 0, offset);
		animation.setDuration(666);
		return animation;
	}

	private static View getChildView(ViewGroup container, int index) {
		return container.getChildAt(index);
	}

	/**
	 * Rebinding on each add or remove gives new headers the click listener.
	 */
	@Override
	public void onChildViewAdded(View parent, View child) {
		bindChildren();
	}

	@Override
	public void onChildViewRemoved(View parent, View child) {
		bindChildren();
	}

	@Override
	public void onClick(View v) {
		expandChild(v);
	}

}
