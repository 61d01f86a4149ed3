/*
 * Stops whatever the service web view is loading and loads the bundled service page instead.
 */
package com.ct.client.supercall;

class ServiceReloadRunnable implements Runnable {
	final VirtualNoServiceActivity activity;

	ServiceReloadRunnable(VirtualNoServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.webView.stopLoading();
		activity.webView
				.loadUrl("file:///android_asset/virtualno/service.htm");
	}
}
