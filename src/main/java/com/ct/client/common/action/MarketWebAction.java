/*
 * Opens the phone market page in the common web activity.
 */
package com.ct.client.common.action;

import android.content.Context;
import android.content.Intent;

import com.ct.client.common.webview.CommWebkitActivity;

/**
 * 手机早市
 */
final class MarketWebAction implements Action{

	@Override
	public void launch(Context context) {
		Intent intent = new Intent(context, CommWebkitActivity.class);
		intent.putExtra("TITLE","手机早市");
		// A plain, non-encoded URL with a literal $ticket$ token, unlike the encoded order URLs.
		intent.putExtra("URL","http://203.0.113.10:9001/market/market_index.html?shopid=20002&ticket=$ticket$");
		context.startActivity(intent);
	}
}
