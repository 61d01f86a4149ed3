/*
 * Opens an order page in OnlineBusinessWebkitActivity, with its title and address passed as
 * extras.
 */
package com.ct.client.shortcut;

import android.content.Context;
import android.content.Intent;

import com.ct.client.webview.OnlineBusinessWebkitActivity;

/**
 * 商城订单
 */
final class OpenMallOrderAction implements ShortcutAction {
	@Override
	public void open(Context context) {
		Intent intent = new Intent(context, OnlineBusinessWebkitActivity.class);
		intent.putExtra("TITLE", "商城订单");
		// Only ordercategory=1 sets this apart from the recharge and business order shortcuts.
		intent.putExtra("URL", "http://203.0.113.10:9092/map/singlepoint.do?ticket=$ticket$&ordercategory=1");
		context.startActivity(intent);
	}
}
