/*
 * Runs XiaohaoModel.loadColorBitmaps on the AsyncTask background thread, so the model's bitmap
 * cache is filled only after this task finishes.
 */
package com.ct.client.xiaohao.model;

import android.os.AsyncTask;

class InitBitmapTask extends AsyncTask<String, Integer, String> {

	final XiaohaoModel model;
	
	InitBitmapTask(XiaohaoModel caller) {
		model = caller;
	}

	@Override
	protected String doInBackground(String... params) {
		model.loadColorBitmaps();
		return null;
	}
	
}
