package com.ct.client.points;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Cancel on the page's confirm dialog, or the dialog cancelled with the back key or a touch
 * outside, answers the page's confirm with false.
 */
class ConfirmCancelListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

	final PointsExchangeActivity.ExchangeChromeClient client;
	final JsResult result;

	ConfirmCancelListener(PointsExchangeActivity.ExchangeChromeClient client, JsResult result) {
		this.client = client;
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
