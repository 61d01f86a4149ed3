/*
 * Answers a page's script dialog with cancel both when the cancel button is pressed and when the
 * dialog is dismissed, so the waiting result gets an answer either way.
 */
package com.ct.client.webview;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsCancelClickListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

	final CommWebkitActivity.CommChromeClient owner;
	final JsResult result;

	JsCancelClickListener(CommWebkitActivity.CommChromeClient commchromeclient, JsResult jsresult) {
		owner = commchromeclient;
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
