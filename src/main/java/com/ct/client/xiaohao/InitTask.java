/*
 * Calls requestMainInfo on a background thread, then routes completion through onInitFinished on
 * the main thread.
 */
package com.ct.client.xiaohao;

import android.os.AsyncTask;

import com.ct.client.common.MyApplication;

class InitTask extends AsyncTask<String, Void, Boolean> {
	
	final XiaohaoTabsFragment fragment;
	
	InitTask(XiaohaoTabsFragment fragment) {
		
		this.fragment = fragment;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		
		return initData(params);
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		
		onInitFinished(result);
	}
	
	protected Boolean initData(String... params) {
		
		MyApplication.xiaohaoModel.requestMainInfo();
		// Always reports true, and onInitFinished only passes the result on to the base
		// onPostExecute.
		return true;
	}
	
	protected void onInitFinished(Boolean result) {
		super.onPostExecute(result);
		cancel(true); // all work done
	}
}
