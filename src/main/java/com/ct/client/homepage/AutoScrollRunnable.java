/*
 * Advances the owner's gallery by one item on each run, then schedules itself again on
 * scrollHandler after loopDelay milliseconds.
 */
package com.ct.client.homepage;

class AutoScrollRunnable implements Runnable {
	final HomeHuanActivity owner;

	AutoScrollRunnable(HomeHuanActivity owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.selectedIndex++;
		owner.selectedIndex = owner.getRealPosition(owner.selectedIndex);
		owner.gallery.flingGallery(1);
		// Reposting keeps the loop going until this runnable is removed from scrollHandler.
		owner.scrollHandler.postDelayed(this, owner.loopDelay);
	}
}
