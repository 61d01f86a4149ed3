/*
 * Follow-up to a successful dial. In the background it saves a call-log row for the dialed number
 * and stores the returned id in CallManager.threadId. Back on the UI thread it dials the xiaohao
 * number through ContactUtils.dialNumber, or shows an error toast if saving threw.
 */
package com.ct.client.xiaohao.dial;

import android.os.AsyncTask;

import com.ct.client.common.MyApplication;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.xiaohao.contact2.ContactUtils;
import com.ct.client.xiaohao.model.XiaohaoDatabase;

class LoadThreadTask extends AsyncTask<String, Integer, Boolean> {
	private final DialCallback callback;
	LoadThreadTask(DialCallback callback) {
		this.callback = callback;
	}
	@Override
	protected Boolean doInBackground(String... params) {
		return runQuery(params);
	}
	protected Boolean runQuery(String... params) {
		boolean res = true;
		try {
			// Writing threadId here is what lets CallManager.updateCallLog find this row later.
			callback.manager.threadId = XiaohaoDatabase.getInstance(callback.manager.context).saveCallLog(callback.number);
		}catch(Exception e) {
			res = false;
		}
		return res;
	}
	@Override
	protected void onPostExecute(Boolean result) {
		handleResult(result);
	}
	protected void handleResult(Boolean result) {
		super.onPostExecute(result);
		if (result) {
			ContactUtils.dialNumber(callback.context, MyApplication.xiaohaoModel.info.xiaoHaoNumber);
		}else {
			ToastUtil.show(callback.context, "异常,请稍后再试！");
		}
    	this.cancel(true);
	}
}
