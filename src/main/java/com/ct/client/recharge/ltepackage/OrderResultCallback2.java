/*
 * Handles the order request's result. Success closes the popup, opens LtePackageResultActivity
 * with IS_SUCC true and marks the fragment's order as successful. A failure opens the same page
 * with IS_SUCC false.
 */
package com.ct.client.recharge.ltepackage;

import android.content.Intent;

import com.ct.client.communication.response.Ll4gllbOrderResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.PopupDialog;

class OrderResultCallback2 implements ResultCallback {
	final LtePackageSuggestFragment fragment;
	final PopupDialog popupDialog;
	
	OrderResultCallback2(LtePackageSuggestFragment fragment,PopupDialog popupDialog){
		this.fragment=fragment;
		this.popupDialog=popupDialog;
	}
	
	@Override
	public void onSuccess(Object response) {
		popupDialog.dismiss();
		Intent success = new Intent(fragment.getActivity(),LtePackageResultActivity.class);
		success.putExtra("IS_SUCC", true);
		fragment.startActivity(success);
		fragment.isOrderSuccess = true;
	}

	@Override
	public void onFailure(Object response) {
		Ll4gllbOrderResponse res2 = (Ll4gllbOrderResponse) response;
		// Result code 9152 only shows a toast and leaves the popup open. A null response or any
		// other code goes to the failure page.
		if (res2 != null && "9152".equals(res2.getResultCode())) {
			fragment.showToast("错误的随机码!");
		} else {
            popupDialog .dismiss();
            Intent fail = new Intent(fragment.getActivity(), LtePackageResultActivity.class);
            fail.putExtra("IS_SUCC", false);
            fragment.startActivity(fail);
        }
	}
}
