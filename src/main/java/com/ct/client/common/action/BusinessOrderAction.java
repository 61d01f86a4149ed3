/*
 * Opens the business order list in the online business web activity, passing a title and a URL.
 */
package com.ct.client.common.action;

import android.content.Context;
import android.content.Intent;

import com.ct.client.common.webview.OnlineBusinessWebkitActivity;

/**
 * 业务办理订单
 */
final class BusinessOrderAction implements Action{

	@Override
	public void launch(Context context) {
		Intent mIntent = new Intent(context, OnlineBusinessWebkitActivity.class);
		mIntent.putExtra("TITLE", "业务办理订单");
		// The URL is stored percent-encoded. MallOrderAction and RechargeOrderAction pass the same
		// form and differ only in the ordercategory value.
		mIntent.putExtra("URL", "http%3A%2F%2Forders.example%3A9092%2Fmap%2Fsinglepoint.do%3Fordercategory%3D3%26ticket%3D%24ticket%24%26clientType%3D2%26shopid%3D20002%26version%3D%24version%24");
		context.startActivity(mIntent);
	}
}
