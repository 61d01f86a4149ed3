package com.ct.client.points;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * OK on the page's confirm dialog answers the page's confirm with true.
 */
class ConfirmOkListener implements DialogInterface.OnClickListener {

	final PointsExchangeActivity.ExchangeChromeClient client;
	final JsResult result;

	ConfirmOkListener(PointsExchangeActivity.ExchangeChromeClient client, JsResult result) {
		this.client = client;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}
}
