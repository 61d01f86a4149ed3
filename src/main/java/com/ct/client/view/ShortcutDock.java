/*
 * A horizontal pager where children are laid side by side and each page is one view width.
 * onInterceptTouchEvent turns a gesture into a drag once it passes the touch slop mostly sideways.
 * onTouchEvent then moves scrollX with up to 50 px of overscroll at each end, and on release picks
 * a page by fling velocity or by the nearest half. scrollToPage either jumps or starts the
 * Scroller, which computeScroll advances each frame. It then updates currentPage and notifies the
 * listener, which must be set first. Measuring requires EXACTLY specs for both dimensions.
 */
package com.ct.client.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class ShortcutDock extends LinearLayout {
	private VelocityTracker velocityTracker;
	public boolean instantScroll;
	private float downX;
	private float downY;
	private PageChangeListener pageListener;

	private Scroller scroller;
	private int touchSlop;
	private int maxFlingVelocity;
	private Context context;

	// constants used when dragState is set
	private static final int IDLE = 0;
	private static final int START_DRAG = 1;
	private int dragState;
	private int currentPage;
	@SuppressWarnings("unused")
	private int pendingPage;
	private int scrollDuration;
	private int overscrollLimit;
	private boolean firstLayout;
	public int selectedPage;

	public ShortcutDock(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.scrollDuration = 600;
		this.overscrollLimit = 50;
		this.firstLayout = true;
		this.selectedPage = 0;
		this.dragState = IDLE;
		this.pendingPage = 0;
		this.context = context;
		setHapticFeedbackEnabled(false);
		this.scroller = new Scroller(this.getContext());
		this.currentPage = 0;
		ViewConfiguration configuration = ViewConfiguration.get(this
				.getContext());
		this.touchSlop = configuration.getScaledTouchSlop();
		this.maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
		this.requestFocus();
	}

	public final void setCurrentPage(int page) {
		this.currentPage = page;
	}

	public final void setPageChangeListener(PageChangeListener listener) {
		this.pageListener = listener;
	}

	public final void scrollToPage(int p) {
		// Clamps to the valid range. For example, p = 5 with 3 children gives 2, and p = -1 gives
		// 0. With no children, max(0, -1) gives 0.
		int page = Math.max(0, Math.min(p, this.getChildCount() - 1));
		boolean pageChanged = (page != currentPage);
		this.selectedPage = page;
		View focusedChild = getFocusedChild();
		// Focus is cleared only when it sits in the page being left.
		if ((focusedChild != null) && pageChanged
				&& (focusedChild == this.getChildAt(this.currentPage))) {
			focusedChild.clearFocus();
		}
		// Staying on the same page takes 600 + 400 = 1000 ms, and any change of page takes 601 ms.
		int duration = this.scrollDuration
				+ (Math.abs(page - this.currentPage) == 0 ? 400 : 1);
		// The distance from the current scroll to the page's left edge. For example, width 480,
		// page 2 and scrollX 500 give 960 - 500 = 460.
		int delta = page * this.getWidth() - this.getScrollX();
		if (instantScroll) {
			this.scrollTo(this.getScrollX() + delta, 0);
		} else {
			this.scroller.startScroll(this.getScrollX(), 0, delta, 0, duration);
		}
		// currentPage is updated at once, before any animation ends.
		this.currentPage = selectedPage;
		invalidate();
		// Called even when the page did not change. A null listener throws here.
		this.pageListener.onPageChanged(selectedPage);
	}

	public void computeScroll() {
		// computeScrollOffset returns true while the animation runs. postInvalidate schedules the
		// next frame, which calls computeScroll again.
		if (this.scroller.computeScrollOffset()) {
			this.scrollTo(scroller.getCurrX(), scroller.getCurrY());
			this.postInvalidate();
		}
	}

	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean returnValue = false;
		int action = ev.getAction();
		// Once a drag has started, every move is intercepted.
		if (action == MotionEvent.ACTION_MOVE && dragState != IDLE) {
			returnValue = true;
		} else {
			float x = ev.getX();
			float y = ev.getY();
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				this.downX = x;
				this.downY = y;
				// Touching while the scroller is still moving starts a drag at once, so a moving
				// page can be caught.
				this.dragState = this.scroller.isFinished() ? IDLE : START_DRAG;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				this.dragState = IDLE;
				break;
			case MotionEvent.ACTION_MOVE:
				int xDiff = (int) Math.abs(x - this.downX);
				int yDiff = (int) Math.abs(y - this.downY);
				boolean moved = (xDiff > this.touchSlop)
						|| (yDiff > this.touchSlop);
				// Passing the slop on either axis is not enough. Only a mainly horizontal move
				// starts a drag, and vertical moves stay with the children.
				if (moved && (xDiff > yDiff)) {
					this.dragState = START_DRAG;
				}
				break;
			}
			// Returning true takes the rest of the gesture from the children and sends it to
			// onTouchEvent.
			returnValue = dragState != IDLE;
		}
		return returnValue;
	}

	@Override
	protected void onLayout(boolean param, int l, int t, int r, int b) {
		// Children are placed from x = 0 regardless of this view's own bounds. GONE children take
		// no space.
		int childLeft = 0;
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = this.getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				int childWidth = child.getMeasuredWidth();
				child.layout(childLeft, 0, childLeft + childWidth,
						child.getMeasuredHeight());
				childLeft += childWidth;
			}
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);

		// Pages depend on a fixed width, and each child is measured with these same specs.
		if (widthMode != MeasureSpec.EXACTLY) {
			throw new IllegalStateException(
					"ShortcutDock can only be used in EXACTLY mode.");
		}
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		if (heightMode != MeasureSpec.EXACTLY) {
			throw new IllegalStateException(
					"ShortcutDock can only be used in EXACTLY mode.");
		}
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			// Each child gets the dock's own specs, so every page is exactly as wide and tall as
			// the dock.
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
		// Runs on the first measure only. It jumps to currentPage, which may already have been set
		// by setCurrentPage or a restore. The zero-length startScroll puts the scroller's final
		// position at the same x.
		if (firstLayout) {
			setHorizontalScrollBarEnabled(false);
			scrollTo(currentPage * width, 0);
			scroller.startScroll(0, 0, currentPage * width, 0, 0);
			setHorizontalScrollBarEnabled(false);
			firstLayout = false;
		}

	}

	protected void onRestoreInstanceState(Parcelable state) {
		// The cast is unchecked, so the state must come from this class's onSaveInstanceState.
		ShortcutDock$SavedState savedState = (ShortcutDock$SavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		if (savedState.savedPage != -1) {
			this.currentPage = savedState.savedPage;
		}

	}

	protected Parcelable onSaveInstanceState() {
		Parcelable state = super.onSaveInstanceState();
		ShortcutDock$SavedState savedState = new ShortcutDock$SavedState(state);
		savedState.savedPage = currentPage;
		return savedState;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Obtained lazily on the first event, and recycled only after a drag is released.
		if (this.velocityTracker == null) {
			this.velocityTracker = VelocityTracker.obtain();
		}
		this.velocityTracker.addMovement(event);

		int action = event.getAction();
		float x = event.getX();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			instantScroll = false;
			// A new touch stops any running animation where it is, so dragging continues from the
			// visible position.
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			this.downX = x;
			break;
		case MotionEvent.ACTION_UP:
			instantScroll = false;
			if (dragState == START_DRAG) {
				final VelocityTracker velocityTracker = this.velocityTracker;
				velocityTracker.computeCurrentVelocity(1000,
						this.maxFlingVelocity);
				int initialVelocity = (int) velocityTracker.getXVelocity();
				// Velocity is in pixels per second, capped at the system maximum. Above +300 means
				// a rightward fling to the previous page, and below -300 a leftward fling to the
				// next. Edge pages ignore a fling that would leave the range.
				if ((initialVelocity > 300) && (currentPage > 0)) {
					this.scrollToPage(currentPage - 1);
				} else if (initialVelocity < -300
						&& currentPage < getChildCount() - 1) {
					this.scrollToPage(currentPage + 1);
				} else {
					int width = this.getWidth();
					// Rounds to the nearest page. For example, with width 480 and scrollX 250,
					// (250 + 240) / 480 = 1.
					scrollToPage((getScrollX() + width / 2) / width);
				}
				if (this.velocityTracker != null) {
					this.velocityTracker.recycle();
					this.velocityTracker = null;
				}
			}
			dragState = IDLE;
			break;
		case MotionEvent.ACTION_MOVE:
			if (dragState == START_DRAG) {
				// The delta is measured from the previous move, because downX is updated each
				// time. A finger moving left gives a positive changeX and scrolls the content
				// right.
				int changeX = (int) (this.downX - x);
				this.downX = x;
				int scrollX = getScrollX();
				if (changeX < 0) {
					// Lets scrollX fall to at most -50. For example, scrollX -30 with changeX -40
					// scrolls by max(-40, -20) = -20, ending at -50.
					if (scrollX > -overscrollLimit) {
						scrollBy(Math.max(changeX, -overscrollLimit - scrollX), 0);
					}
				} else if (changeX > 0) {
					View rightest = getChildAt(getChildCount() - 1);
					// The room left is the rightmost child's right edge minus the visible right
					// edge, plus 50. Scrolling stops once that room is used up.
					if (rightest.getRight() - scrollX - getWidth()
							+ overscrollLimit > 0) {
						scrollBy(Math.min(changeX, rightest.getRight() - scrollX
								- getWidth() + overscrollLimit), 0);
					}
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			dragState = IDLE;
			break;
		}
		// Every event is consumed so the dock keeps receiving the rest of the gesture.
		return true;
	}

}
