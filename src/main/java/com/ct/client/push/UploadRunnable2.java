package com.ct.client.push;

class UploadRunnable2 implements Runnable {
	final UploadManager uploader;

	UploadRunnable2(UploadManager uploader) {
		this.uploader = uploader;
	}

	@Override
	public void run() {
		uploader.doUpload();
	}
}
