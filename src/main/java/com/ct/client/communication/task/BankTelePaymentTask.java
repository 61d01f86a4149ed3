/*
 * Sends one bank telephone payment request built from the values given to the setters, then passes
 * the response to the callback as success or failure. Every field defaults to an empty string, so
 * any setter left uncalled sends an empty value. The setters must run before the task starts,
 * because doInBackground reads each field only once.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.BankTelePaymentRequest;
import com.ct.client.communication.response.BankTelePaymentResponse;

public class BankTelePaymentTask extends BaseRequestTask {
	private String payAmount = "";// 充值金额
	private String account = "";// 账号
	private String type = "";// 查询方式
	private String cityCode = "";// 所属地市
	private BankTelePaymentResponse response;

	public BankTelePaymentTask(Context context) {
		super(context);
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	@Override
	protected Boolean doInBackground(String... params) {

		BankTelePaymentRequest request = new BankTelePaymentRequest();
		request.setPayAmount(payAmount);
		request.setShopId("20002");
		// The user id is read from the shared communication manager when the task runs, not from a
		// setter.
		request.setUserId(MyApplication.commManager.userId);
		request.setAccount(account);
		request.setType(type);
		request.setCityCode(cityCode);
		response = request.getResponse();

		// This flag becomes result in onPostExecute and picks the callback branch; both branches
		// receive the same response object.
		return response.isSuccess();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if (callback != null) {
			if (result) {
				callback.onSuccess(response);
			} else {
				callback.onFailure(response);
			}
		}
	}
}
