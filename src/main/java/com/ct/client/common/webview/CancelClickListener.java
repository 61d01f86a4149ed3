/*
 * Cancels a pending JavaScript confirm result both when the dialog's cancel button is tapped and
 * when the dialog is dismissed, so the page's confirm() gets false either way.
 */
package com.ct.client.common.webview;

import android.content.DialogInterface;
import android.webkit.JsResult;

class CancelClickListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

	final WebViewConfigurator.ChromeClient chromeClient;
	final JsResult result;

	CancelClickListener(WebViewConfigurator.ChromeClient chromeClient, JsResult result) {
		this.chromeClient = chromeClient;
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
