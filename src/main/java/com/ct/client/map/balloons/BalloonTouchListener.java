/*
 * Handles touches on the balloon's inner layout while the owning overlay is interactive. A press
 * shows the main layout's pressed background. A release near the press point is passed to
 * onItemTap with the focused index and item.
 */
package com.ct.client.map.balloons;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.ct.client.R;

class BalloonTouchListener implements View.OnTouchListener {

	float downX;
	float downY;
	final BalloonItemizedOverlay owner;

	BalloonTouchListener(BalloonItemizedOverlay owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The event is consumed whenever the overlay is not interactive and for down, up and
		// cancel; other actions such as moves are left unconsumed.
		boolean done = true;

		if (owner.interactive) {
			View parent = (View)v.getParent();
			final View mainLayout = parent.findViewById(R.id.balloon_main_layout);
			final Drawable bg =  mainLayout.getBackground();

			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// setState returns true only if the drawable's look changed, so it is redrawn only
				// then.
				if (bg != null && bg.setState(new int[] {android.R.attr.state_pressed})) {
					bg.invalidateSelf();
				}
				downX = event.getX();
				downY = event.getY();
			} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
				// An empty state array clears the pressed look on both release and cancel.
				if (bg != null && bg.setState(new int[] {})) {
					bg.invalidateSelf();
				}
				// Only an ACTION_UP can tap. A move under 40 px on both axes counts as a tap: from
				// (100,100) to (130,90) taps, and to (150,100) does not.
				float upX = event.getX();
				float upY = event.getY();
				// 位移较小时视为点击
				if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(downX - upX) < 40.0f && Math.abs(downY - upY) < 40.0f) { 
					owner.onItemTap(owner.focusedIndex, owner.focusedItem);
				}
			} else {
				done = false;
			}
		}
		return done;
	}
}
