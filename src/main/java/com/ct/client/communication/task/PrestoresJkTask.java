/*
 * Requests prestore data for a sales product id, sales type, combo type and phone number. Each
 * value defaults to an empty string, so an unset value is sent as "" rather than null. fetch
 * copies the four values into a new request, stores the response and returns its success flag.
 * onTaskFinished then passes the response to onSuccess or onFailure by that flag. No user id or
 * shop id is added.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.GetPrestoresJKRequest;
import com.ct.client.communication.response.GetPrestoresJKResponse;

public class PrestoresJkTask extends BaseRequestTask {

	private String salesProdId;
	private String salesType;
	private String comboType;
	private String phoneNumber;

	private GetPrestoresJKResponse response;

	public PrestoresJkTask(Context context) {
		super(context);

		salesProdId = "";
		salesType = "";
		comboType = "";
		phoneNumber = "";
	}

	public void setSalesProdId(String salesProdId) {
		this.salesProdId = salesProdId;
	}

	public void setSalesType(String salesType) {
		this.salesType = salesType;
	}

	public void setComboType(String comboType) {
		this.comboType = comboType;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	@Override
	protected Boolean fetch(String... param) {
		GetPrestoresJKRequest request = new GetPrestoresJKRequest();

		request.setSalesProdId(salesProdId);
		request.setSalesType(salesType);
		request.setComboType(comboType);
		request.setPhoneNumber(phoneNumber);
		response = request.getResponse();
		return response.isSuccess();
	}

	@Override
	protected void onTaskFinished(Boolean result) {
		super.onTaskFinished(result);
		if (callback != null) {
			if (result) {
				callback.onSuccess(response);
			} else {
				callback.onFailure(response);
			}
		}
	}
}
