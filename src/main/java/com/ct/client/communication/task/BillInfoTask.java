/*
 * Requests the Hgo bill info for the current phone number. On success, and only when a callback is
 * set, it formats the sum charge, total balance and should-charge amounts into the shared
 * commManager. It then persists the first two, broadcasts a widget bill update and calls back.
 * Nothing is stored or broadcast when no callback is set.
 */
package com.ct.client.communication.task;

import android.content.Context;
import android.content.Intent;

import com.ct.client.common.MyApplication;
import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.request.HgoBillInfoRequest;
import com.ct.client.communication.response.HgoBillInfoResponse;

public class BillInfoTask extends BaseRequestTask {

	private HgoBillInfoResponse response;

	public BillInfoTask(Context context) {
		super(context);
	}

	@Override
	protected Boolean fetch(String... params) {
		HgoBillInfoRequest request = new HgoBillInfoRequest();
		request.setPhoneNum(MyApplication.commManager.phoneNumber);
		request.setPhoneType(MyApplication.commManager.phoneType);
		if (MyApplication.commManager.directCon) {
			request.setIsDirectCon("1");
		} else {
			request.setIsDirectCon("0");
		}

		response = request.getResponse();
		return response.isSuccess();
	}

	@Override
	protected void onTaskFinished(Boolean result) {
		super.onTaskFinished(result);
		if (callback != null) {
			if (result) {
				// Each amount is formatted in its own try block, so one that fails to format
				// becomes an empty string without affecting the others.
				try {
					MyApplication.commManager.sumCharge = StringUtils.formatAmount(response.sumCharge);
				} catch (Exception e) {
					MyApplication.commManager.sumCharge = "";
					e.printStackTrace();
				}

				String residual = response.totalBalance;
				// A total balance containing "-" is stored as "0" before it is formatted.
				if (residual != null && residual.contains("-")) {
					residual = "0";
				}

				try {
					MyApplication.commManager.totalBalance = StringUtils.formatAmount(residual);
				} catch (Exception e) {
					MyApplication.commManager.totalBalance = "";
					e.printStackTrace();
				}

				try {
					MyApplication.commManager.shouldCharge = StringUtils.formatAmount(response.shouldCharge);
				} catch (Exception e) {
					MyApplication.commManager.shouldCharge = "";
					e.printStackTrace();
				}

				// Only the sum charge and total balance are persisted, while shouldCharge stays in
				// memory only.
				PreferenceUtil.saveSumCharge(context, MyApplication.commManager.sumCharge);
				PreferenceUtil.saveTotalBalance(context, MyApplication.commManager.totalBalance);
				Intent intent = new Intent();
				intent.setAction("com.ct.client.widget.hgobillupdate");
				context.sendBroadcast(intent);

				callback.onSuccess(response);
			} else {
				callback.onFailure(response);
			}
		}
	}
}
