/*
 * Handles the order result. Success closes the dialog and opens the result screen with IS_SUCC
 * true. A failure with result code 9152 only shows a wrong-code toast and leaves the dialog open
 * for another try. Any other failure, including a null response, closes the dialog and opens the
 * result screen with IS_SUCC false.
 */
package com.ct.client.recharge.ltepackage;

import android.content.Intent;

import com.ct.client.communication.response.Ll4gllbOrderResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.PopupDialog;

class OrderResultCallback3
 implements ResultCallback {
	
	final  BuyLtePackageFragment fragment;
	final PopupDialog dialog;

	OrderResultCallback3(BuyLtePackageFragment fragment, PopupDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(Object result) {
		dialog.dismiss();
		Intent intent = new Intent(fragment.getActivity(),
				LtePackageResultActivity.class);
		intent.putExtra("IS_SUCC", true);
		fragment.startActivity(intent);
	}

	@Override
	public void onFailure(Object result) {
		Ll4gllbOrderResponse response = (Ll4gllbOrderResponse) result;
		// The null check comes first, so a missing response takes the general failure path.
		if (response != null && "9152".equals(response.getResultCode())) {
			fragment.showToast("错误的随机码!");
		} else {
			dialog.dismiss();
			Intent intent = new Intent(fragment.getActivity(),
					LtePackageResultActivity.class);
			intent.putExtra("IS_SUCC", false);
			fragment.startActivity(intent);
		}
	}
}
