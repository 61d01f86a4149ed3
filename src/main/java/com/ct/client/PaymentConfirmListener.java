/*
 * Resolves the JsResult held for an online-payment page's confirm dialog when its positive button
 * is pressed; PaymentCancelListener handles the cancel paths.
 */
package com.ct.client;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Answers the page's waiting JavaScript confirm dialog with confirm.
 */
class PaymentConfirmListener implements DialogInterface.OnClickListener {
	final OnlinePaymentActivity.PaymentChromeClient owner;
	final JsResult result;

	PaymentConfirmListener(OnlinePaymentActivity.PaymentChromeClient owner, JsResult result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The page script waiting in confirm() resumes with true.
		result.confirm();
	}
}
