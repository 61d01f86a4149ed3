/*
 * Runnable whose run() calls the held UploadManager's doUpload once per run.
 */
package com.ct.client.push;

class UploadRunnable implements Runnable {
	final UploadManager uploader;

	UploadRunnable(UploadManager uploader) {
		this.uploader = uploader;
	}

	@Override
	public void run() {
		uploader.doUpload();
	}
}
