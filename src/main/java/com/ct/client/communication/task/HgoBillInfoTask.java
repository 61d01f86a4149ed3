/*
 * Fetches bill data for the current phone and turns it into shared, persisted display values.
 * executeRequest sends the number, phone type and a direct-connection flag taken from
 * MyApplication.commManager. On success, onRequestDone formats the total charge and balance into
 * commManager and saves both through PreferenceUtil. It then broadcasts a widget update action and
 * finally calls resultListener.
 */
package com.ct.client.communication.task;

import android.content.Context;
import android.content.Intent;

import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.MyApplication;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.request.HgoBillInfoRequest;
import com.ct.client.communication.response.HgoBillInfoResponse;

public class HgoBillInfoTask extends BaseTask {

	private HgoBillInfoResponse response;

	public HgoBillInfoTask(Context context) {
		super(context);
	}

	@Override
	protected Boolean executeRequest(String... paramsStrings) {
		HgoBillInfoRequest request = new HgoBillInfoRequest();
		request.setPhoneNum(MyApplication.commManager.phoneNumber);
		request.setPhoneType(MyApplication.commManager.phoneType);
		
		// The request takes the flag as the strings "1" or "0", not as a boolean.
		if (MyApplication.commManager.directCon) {
			request.setIsDirectCon("1");
		} else {
			request.setIsDirectCon("0");
		}

		response = request.getResponse();
		return response.isSuccess();
	}

	@Override
	protected void onRequestDone(Boolean result) {
		super.onRequestDone(result);
		
			if (result) {
				// If formatting throws, the field becomes an empty string rather than keeping the
				// stale value, and that empty string is what gets saved below.
				try {
					MyApplication.commManager.sumCharge = Toolkits
							.formatNumber(response.sumCharge);
				} catch (Exception e) {
					MyApplication.commManager.sumCharge = "";
					e.printStackTrace();
				}

				// a negative balance is shown as zero
				String balance = response.totalBalance;
				// Any minus sign triggers this, so "-12.50" becomes "0" before formatting; a null
				// balance skips the check and goes to formatNumber unchanged.
				if (balance != null && balance.contains("-")) {
					balance = "0";
				}

				try {
					MyApplication.commManager.balance = Toolkits
                            .formatNumber(balance);
				} catch (Exception e) {
					MyApplication.commManager.balance = "";
					e.printStackTrace();
				}
				// Saved only after both fields are set, so the stored values always match
				// commManager.
				PreferenceUtil.saveSumCharge(this.context, MyApplication.commManager.sumCharge);
				PreferenceUtil.saveBalance(this.context, MyApplication.commManager.balance);
				
				// Unlike the other tasks, the broadcast here goes out before resultListener is
				// called.
				Intent intent = new Intent();
				intent.setAction("com.ct.client.widget.hgollyydxupdate");
				context.sendBroadcast(intent);

				if (resultListener != null) {
					resultListener.onSuccess(response);
				}
			} else if (resultListener != null) {
				resultListener.onFailure(response);
			}
	}
}
