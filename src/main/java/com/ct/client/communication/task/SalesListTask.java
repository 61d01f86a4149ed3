/*
 * Loads the list of sales offers for the user's region and phone type. Unlike the sibling tasks,
 * it delivers the result through a progress update. fetch publishes progress right after the
 * response arrives, handleProgress calls onSuccess or onFailure, and fetch then sleeps one second
 * before returning. onTaskFinished does not call the callback, so the callback is reached only
 * through handleProgress.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.Ll4gllbSalesListRequest;
import com.ct.client.communication.response.Ll4gllbSalesListResponse;

public class SalesListTask extends BaseRequestTask {

	private Ll4gllbSalesListResponse response;

	@Override
	protected Boolean doInBackground(String... params) {
		return fetch(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onTaskFinished(result);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		handleProgress(values);
	}

	public SalesListTask(Context context) {
		super(context);
	}

	@Override
	protected Boolean fetch(String... params) {
		Ll4gllbSalesListRequest request = new Ll4gllbSalesListRequest();
		request.setShopId("20002");
		request.setPhoneNum(MyApplication.commManager.phoneNumber);
		// Region codes are sent only when commManager reports a location; otherwise empty codes
		// are sent.
		if (MyApplication.commManager.hasLocation()) {
			request.setProvinceCode(MyApplication.commManager.provinceCode);
			request.setCityCode(MyApplication.commManager.cityCode);
		} else {
			request.setProvinceCode("");
			request.setCityCode("");
		}
		request.setPhoneType(MyApplication.commManager.phoneType);
		response = request.getResponse();
		// The callback fires from this update, before the one-second pause and before
		// onTaskFinished.
		publishProgress(new Integer[]{0});
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return response.isSuccess();
	}

	protected void handleProgress(Integer... values) {
		if (callback != null) {
			// fetch assigns response before publishing progress, so it is set by the time this
			// runs.
			if (response.isSuccess()) {
				callback.onSuccess(response);
			} else {
				callback.onFailure(response);
			}
		}
		super.onProgressUpdate(values);
	}

	@Override
	protected void onTaskFinished(Boolean isTaskSucc) {
		super.onTaskFinished(isTaskSucc);
	}
}
