/*
 * Opens MyOrderListActivity with a HashMap extra under "map" that holds the ALL order filter under
 * "type" and a fixed title under "title".
 */
package com.ct.client.common.action;

import android.content.Context;
import android.content.Intent;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.myinfo.myorder.MyOrderListActivity;

import java.util.HashMap;

final class AllOrdersAction implements Action{
	@Override
	public void launch(Context ctx) {
		Intent it = new Intent(ctx, MyOrderListActivity.class);
		HashMap map = new HashMap();
		map.put("type", CardAndRegionConfig.OrderFilter.ALL);
		map.put("title", "所有订单");
		it.putExtra("map", map);
		ctx.startActivity(it);
	}
}
