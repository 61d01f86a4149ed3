package com.ct.client;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Answers the page's waiting JavaScript confirm dialog with cancel, from the cancel button or
 * when the dialog is cancelled.
 */
class ConfirmCancelListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
	final CommWebkitActivity.WebkitChromeClient owner;
	final JsResult result;

	ConfirmCancelListener(CommWebkitActivity.WebkitChromeClient owner, JsResult result) {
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
