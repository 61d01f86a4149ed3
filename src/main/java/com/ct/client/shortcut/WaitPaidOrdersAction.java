/*
 * Opens MyOrderListActivity limited to orders awaiting payment, passing the WAITPAIDORDER filter
 * as "type" and a fixed title, both wrapped in one HashMap extra under "map".
 */
package com.ct.client.shortcut;

import android.content.Context;
import android.content.Intent;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.myinfo.myorder.MyOrderListActivity;

import java.util.HashMap;

final class WaitPaidOrdersAction implements MenuAction{
	@Override
	public void run(Context context) {
		Intent intent = new Intent(context, MyOrderListActivity.class);
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("type", CardAndRegionConfig.OrderFilter.WAITPAIDORDER);
		map.put("title", "待支付订单");
		intent.putExtra("map", map);
		context.startActivity(intent);
	}
}
