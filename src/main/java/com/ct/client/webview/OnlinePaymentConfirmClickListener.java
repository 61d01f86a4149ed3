/*
 * Settles a payment page's script dialog with confirm when the positive button is clicked; the
 * cancel button and dismissal are handled by the cancel listener.
 */
package com.ct.client.webview;

import android.content.DialogInterface;
import android.webkit.JsResult;

class OnlinePaymentConfirmClickListener implements DialogInterface.OnClickListener {

	final OnlinePaymentActivity.PaymentChromeClient owner;
	final JsResult result;

	OnlinePaymentConfirmClickListener(OnlinePaymentActivity.PaymentChromeClient paychromeclient, JsResult jsresult) {
		owner = paychromeclient;
		result = jsresult;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		result.confirm();
	}
}
