package com.ct.client;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Answers the page's waiting JavaScript confirm dialog with cancel, from the cancel button or
 * when the dialog is cancelled.
 */
class PaymentCancelListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
	final OnlinePaymentActivity.PaymentChromeClient owner;
	final JsResult result;

	PaymentCancelListener(OnlinePaymentActivity.PaymentChromeClient owner, JsResult result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.cancel();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		result.cancel();
	}
}
