package com.ct.client.push;

import android.content.Context;

import cn.raltenex.anchovy.whale.Whale;

import org.json.JSONObject;

/**
 * The big-data (user-behaviour) collection for the test screen: register() starts the collector
 * with this context, getStatus() returns what it has collected for upload.
 */
public class BigDataUploader {
	private static BigDataUploader instance = null;
	private Context context;

	public BigDataUploader(Context context) {
		this.context = context;
	}

	public synchronized static BigDataUploader getInstance(Context context) {
		if (instance == null) {
			instance = new BigDataUploader(context);
		}
		return instance;
	}

	public void register() {
		Whale.start(context);
	}

	public JSONObject getStatus() {
		return Whale.genUploadFile();
	}
}
