/*
 * Repeats by posting itself on the layout's handler every INTERVAL, 5000 ms, and shares the static
 * image array and the layout's index and views.
 */
package com.ct.client.view;

import android.view.View;

/**
 * Shows the next ad image every few seconds, swapping the front and back image views.
 */
class AdRefreshRunnable implements Runnable {
	static final long INTERVAL = 5000;
	final AdImageLayout layout;

	AdRefreshRunnable(AdImageLayout layout) {
		this.layout = layout;
	}

	@Override
	public void run() {
		// Returning without reposting ends the rotation, so a single image never rotates.
		if (!layout.running || AdImageLayout.images == null || AdImageLayout.images.length < 2) {
			return;
		}
		// Wraps around: with 3 images, index 2 becomes 0.
		layout.index = (layout.index + 1) % AdImageLayout.images.length;
		layout.backImage.setImageBitmap(AdImageLayout.images[layout.index]);
		layout.backImage.setVisibility(View.VISIBLE);
		layout.frontImage.setVisibility(View.INVISIBLE);
		// The view just shown becomes the front one, so the next run fills the hidden view.
		android.widget.ImageView front = layout.backImage;
		layout.backImage = layout.frontImage;
		layout.frontImage = front;
		layout.handler.postDelayed(this, INTERVAL);
	}
}
