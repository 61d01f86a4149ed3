package com.ct.client.view;

/**
 * Puts the first ad image in place and starts the rotation, on the layout's handler.
 */
class AdLoadRunnable implements Runnable {
	final AdImageLayout layout;

	AdLoadRunnable(AdImageLayout layout) {
		this.layout = layout;
	}

	@Override
	public void run() {
		if (AdImageLayout.images == null || AdImageLayout.images.length == 0) {
			return;
		}
		layout.handler.post(new Runnable() {
			@Override
			public void run() {
				layout.index = 0;
				layout.frontImage.setImageBitmap(AdImageLayout.images[0]);
				layout.handler.postDelayed(layout.refreshRunnable, AdRefreshRunnable.INTERVAL);
			}
		});
	}
}
