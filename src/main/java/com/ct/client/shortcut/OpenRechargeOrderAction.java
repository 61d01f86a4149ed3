/*
 * Opens an order page in OnlineBusinessWebkitActivity with TITLE and URL extras.
 */
package com.ct.client.shortcut;

import android.content.Context;
import android.content.Intent;

import com.ct.client.webview.OnlineBusinessWebkitActivity;

/**
 * 充值订单
 */
final class OpenRechargeOrderAction implements ShortcutAction {
	@Override
	public void open(Context context) {
		Intent intent = new Intent(context, OnlineBusinessWebkitActivity.class);
		intent.putExtra("TITLE", "充值订单");
		// Differs from the mall and business order addresses only by ordercategory=2.
		intent.putExtra("URL", "http://203.0.113.10:9092/map/singlepoint.do?ticket=$ticket$&ordercategory=2");
		context.startActivity(intent);
	}
}
