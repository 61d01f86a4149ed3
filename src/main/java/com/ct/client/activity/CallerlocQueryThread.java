/*
 * Sends the number-location request from a worker thread and posts the outcome to CallerlocQuery's
 * handler. The progress dialog read at start is compared with query.progressDialog once the answer
 * arrives. CallerlocCancelListener nulls that field, so a cancelled query's answer is dropped. On
 * success the result is stored in query.callerLocInfo and shown in an alert titled with the
 * number; on failure the server's description is toasted.
 */
package com.ct.client.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.ct.client.communication.request.GetLocationByphoneNbrInfoRequest;
import com.ct.client.communication.response.GetLocationByphoneNbrInfoResponse;
import com.ct.client.data.model.CallerLocInfo;

/**
 * Asks the server where a number belongs and shows the answer in a dialog.
 */
class CallerlocQueryThread extends Thread {
	final CallerlocQuery query;
	final String number;

	CallerlocQueryThread(CallerlocQuery query, String number) {
		this.query = query;
		this.number = number;
	}

	@Override
	public void run() {
		// This is read before the request so the check on the UI side can detect a cancellation.
		final ProgressDialog dialog = query.progressDialog;
		GetLocationByphoneNbrInfoRequest request = new GetLocationByphoneNbrInfoRequest();
		request.setPhoneNbr(number);
		final GetLocationByphoneNbrInfoResponse response = request.getResponse();
		query.handler.post(new Runnable() {
			@Override
			public void run() {
				if (query.progressDialog != dialog) {
					return;
				}
				dialog.dismiss();
				if (response.isSuccess()) {
					CallerLocInfo info = new CallerLocInfo();
					info.phoneNumber = number;
					info.province = response.getProvince();
					info.city = response.getCity();
					info.areaCode = response.getAreaCode();
					query.callerLocInfo = info;
					new AlertDialog.Builder(query).setTitle(number)
							.setMessage("归属地：" + info.province + " " + info.city + "\n区号：" + info.areaCode)
							.setPositiveButton("确定", null).show();
				} else {
					Toast.makeText(query, response.getResultDesc(), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
