/*
 * Requests random info for a phone number that may differ from the logged-in user's.
 * doInBackground points the Request setup at the target number and sends a GetRandomInfoRequest
 * with the chosen account type. It then points the setup back at
 * MyApplication.commManager.phoneNumber. onPostExecute judges success from the response.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.request.GetRandomInfoRequest;
import com.ct.client.communication.request.Request;
import com.ct.client.communication.response.GetRandomInfoResponse;

public class GetRandomInfoTask extends BaseTask {

	private GetRandomInfoResponse response;

	private String phoneNbr;
	private CardAndRegionConfig.AccountCode accountType;

	public GetRandomInfoTask(Context context) {
		super(context);
	}

	@Override
	protected Boolean doInBackground(String... params) {
		// Request.init is a static call, so this setup is not owned by the task; any other request
		// built during this window would see phoneNbr.
		Request.init(phoneNbr, "");
		try {
			GetRandomInfoRequest request = new GetRandomInfoRequest();
			request.setPhoneNbr(phoneNbr);
			request.setAccountType(accountType);
			response = request
					.getResponse();
		} finally {
			// restore the request setup for the current user as soon as this call is done
			Request.init(MyApplication.commManager.phoneNumber, "");
		}
		// This always returns true; onPostExecute sends a null or unsuccessful response to onFail.
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		// The request setup was already restored in doInBackground.
		super.onPostExecute(result);
		if (null != mOnTaskFinished) {
			if (response != null && response.isSuccess()) {
				mOnTaskFinished.onSucc(response);
			} else {
				mOnTaskFinished.onFail(response);
			}
		}
	}

	public String getPhoneNbr() {
		return phoneNbr;
	}

	public void setPhoneNbr(String phoneNbr) {
		this.phoneNbr = phoneNbr;
	}

	public CardAndRegionConfig.AccountCode getAccountType() {
		return accountType;
	}

	public void setAccountType(CardAndRegionConfig.AccountCode accountType) {
		this.accountType = accountType;
	}

}
