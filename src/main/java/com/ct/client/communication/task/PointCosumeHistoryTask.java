/*
 * Queries the point consumption history for the logged-in phone number, filtered by the value
 * given to setCondItemValue, with the code type fixed to a mobile account. The listener receives
 * the response on success and null on failure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.request.PointCosumeHistoryRequest;
import com.ct.client.communication.response.PointCosumeHistoryResponse;

public class PointCosumeHistoryTask extends BaseTask {

	private String condItemValue;

	private PointCosumeHistoryResponse response;

	public PointCosumeHistoryTask(Context context) {
		super(context);
	}

	@Override
	protected Boolean doInBackground(String... params) {
		try {
			PointCosumeHistoryRequest request = new PointCosumeHistoryRequest();
			request.setPhoneNbr(MyApplication.commManager.phoneNumber);
			request.setCondItemValue(condItemValue);
			request.setCodeType(CardAndRegionConfig.AccountType.MOBILE_ACCOUNT);

			response = request.getResponse();

		} catch (Exception e) {
			return false;
		}

		return response.isSuccess();
	}

	@Override
	protected void onPostExecute(Boolean result) {

		super.onPostExecute(result);

		if (mOnTaskFinished != null) {
			if (result) {
				mOnTaskFinished.onSucc(response);
			} else {
				mOnTaskFinished.onFail(null);
			}
		}
	}

	public void setCondItemValue(String condItemValue) {
		this.condItemValue = condItemValue;
	}

}
