/*
 * Sends the phone number and recommending number given through the setters as one request and
 * reports the response to the listener.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.RegRecomNbrRequest;
import com.ct.client.communication.response.RegRecomNbrResponse;

public class RegRecomNbrTask extends BaseTask {

	private RegRecomNbrResponse response;
	private String phoneNbr;
	private String recomNbr;

	@SuppressWarnings("unchecked")
	@Override
	protected Boolean doInBackground(String... params) {
		return executeRequest(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onRequestDone(result);
	}

	public RegRecomNbrTask(Context context) {
		super(context);
	}

	public void setPhoneNbr(String phoneNbr) {
		this.phoneNbr = phoneNbr;
	}

	public void setRecomNbr(String recomNbr) {
		this.recomNbr = recomNbr;
	}

	/**
	 * Both setters must be called before the task runs, since the request takes its values only
	 * from these fields and ignores the execute arguments; unset fields stay null.
	 */
	@Override
	protected Boolean executeRequest(String... parameter) {

		RegRecomNbrRequest request = new RegRecomNbrRequest();
		request.setPhoneNbr(phoneNbr);
		request.setRecomNbr(recomNbr);
		response = request.getResponse();
		return response.isSuccess();
	}

	@Override
	protected void onRequestDone(Boolean success) {
		// 已获得数据处理
		super.onRequestDone(success);

		if (resultListener != null) {
			// Success is judged from the response rather than the flag, and on either branch the
			// listener receives the response object itself.
			if (response != null && response.isSuccess()) {
				resultListener.onSuccess(response);
			} else {
				resultListener.onFailure(response);
			}
		}
	}
}
