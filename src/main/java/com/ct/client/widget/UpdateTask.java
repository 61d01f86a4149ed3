package com.ct.client.widget;

import android.content.Intent;

/**
 * Asks the desktop widget to refresh its fee and data figures.
 */
class UpdateTask implements Runnable {

	final WidgetService service;

	UpdateTask(WidgetService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.sendBroadcast(new Intent("com.ct.client.widget.refresh"));
	}
}
