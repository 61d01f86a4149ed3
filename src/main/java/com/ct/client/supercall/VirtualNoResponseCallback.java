/*
 * Turns a get-virtual-number reply into shared static state in VirtualNoState and stored
 * preferences, then reports to an optional listener as (success, isPalm). On success every list,
 * prefix, rule and product field is copied first. If isPalm is "true", the number is saved, the
 * flag is set true and the listener gets (true, true). Otherwise, a non-empty sales product id
 * clears the number, sets the flag true and reports (true, false). On failure the listener gets
 * (false, false) and no state or preference is written.
 */
package com.ct.client.supercall;

import android.content.Context;

import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.MyApplication;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.response.GetVirtualNoResponse;
import com.ct.client.communication.task.ResultCallback;

// 获取虚拟号回应回调
final class VirtualNoResponseCallback implements ResultCallback {
	final Context context;
	final VirtualNoState.ResultCallback listener;
	VirtualNoResponseCallback(Context ctx, VirtualNoState.ResultCallback cb) { context = ctx; listener = cb; }

	@Override
	public void onSuccess(Object result) {
		GetVirtualNoResponse response = (GetVirtualNoResponse) result;
		VirtualNoState.dataLists = response.dataLists;
		VirtualNoState.prefixCall = response.prefixCall;
		VirtualNoState.prefixPhoneNumber = response.prefixPhoneNumber;
		VirtualNoState.prefixSms = response.prefixSMS;
		VirtualNoState.logOffRules = response.logOffRules;
		VirtualNoState.salesProdId = response.salesProdId;

		// isPalm must not be null, since equals is called on it. Any text other than exactly
		// "true" takes the else branch.
		if (response.isPalm.equals("true")) {
			VirtualNoState.virPhone = response.virPhone;
			// Persisted under the current account's phone number alongside the flag.
			PreferenceUtil.setVirtualNo(context, MyApplication.communicationManager.phoneNumber, VirtualNoState.virPhone);
			PreferenceUtil.setVirtualNoFlag(context, MyApplication.communicationManager.phoneNumber, true);

			if (listener != null) {
				listener.onResult(true, true);
			}
		} else {
			if (!Toolkits.isNullString(VirtualNoState.salesProdId)) {
				// The number is blanked both in memory and in the preferences stored under the
				// current account's phone number.
				VirtualNoState.virPhone = "";
				VirtualNoState.clearStoredVirtualNo(context);
				PreferenceUtil.setVirtualNoFlag(context, MyApplication.communicationManager.phoneNumber, true);
				if (listener != null) {
					listener.onResult(true, false);
				}
			} else {
				// No sales product: the flag is stored as false and the listener gets (false, false).
				PreferenceUtil.setVirtualNoFlag(context, MyApplication.communicationManager.phoneNumber, false);
				if (listener != null) {
					listener.onResult(false, false);
				}
			}
		}
	}
	@Override
	public void onFailure(Object result) {
		if (result != null) {
			GetVirtualNoResponse response = (GetVirtualNoResponse) result;
		}

		if (listener != null) {
			listener.onResult(false, false);
		}
	}
}
