/*
 * Sends a request that deletes one off/on section for a sub number. The request carries the start
 * time, end time, disturb type and customer from the setters, plus the shared manager's phone
 * number. The callback receives the response for both success and failure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.XhDelOffAndOnSectionsRequest;
import com.ct.client.communication.response.XhDelOffAndOnSectionsResponse;

public class DelOffAndOnSectionsTask extends BaseRequestTask {
	private String subNumber = "";
	/**
	 * startTime and endTime are passed to the request as given, with no format check in this task.
	 */
	private String startTime = "";
	private String endTime = "";
	private String disturbType = "";
	private String customer = "";
	private XhDelOffAndOnSectionsResponse response;

	public DelOffAndOnSectionsTask(Context context) {
		super(context);
	}

	public void setSubNumber(String subNumber) {
		this.subNumber = subNumber;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setDisturbType(String disturbType) {
		this.disturbType = disturbType;
	}

	public void setCustomer(String customer) {
		this.customer = customer;
	}

	@Override
	protected Boolean doInBackground(String... param) {

		XhDelOffAndOnSectionsRequest request = new XhDelOffAndOnSectionsRequest();
		request.setPhoneNum(MyApplication.commManager.phoneNumber);
		request.setXiaoHao(subNumber);
		request.setStartTime(startTime);
		request.setEndTime(endTime);
		request.setDistubType(disturbType);
		request.setCustomer(customer);
		response = request.getResponse();

		// Always true; the outcome is judged in onPostExecute from the response, not from this
		// value.
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if (callback != null) {
			// If getResponse returned null, this branch fails and onFailure receives null.
			if (response != null && response.isSuccess()) {
				callback.onSuccess(response);
			} else {
				callback.onFailure(response);
			}
		}
	}
}
