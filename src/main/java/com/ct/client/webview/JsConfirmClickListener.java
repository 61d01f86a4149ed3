/*
 * Answers a page's script dialog with confirm when its positive button is clicked; the cancel
 * listener covers the other outcomes.
 */
package com.ct.client.webview;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmClickListener implements DialogInterface.OnClickListener {

	final CommWebkitActivity.CommChromeClient owner;
	final JsResult result;

	JsConfirmClickListener(CommWebkitActivity.CommChromeClient commchromeclient, JsResult jsresult) {
		owner = commchromeclient;
		result = jsresult;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		result.confirm();
	}
}
