/*
 * Settles a payment page's script dialog with cancel on both the cancel button and a dismissal, so
 * the page is not left waiting for an answer.
 */
package com.ct.client.webview;

import android.content.DialogInterface;
import android.webkit.JsResult;

class OnlinePaymentCancelClickListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

	final OnlinePaymentActivity.PaymentChromeClient owner;
	final JsResult result;

	OnlinePaymentCancelClickListener(OnlinePaymentActivity.PaymentChromeClient paychromeclient, JsResult jsresult) {
		owner = paychromeclient;
		result = jsresult;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		result.cancel();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		result.cancel();
	}
}
