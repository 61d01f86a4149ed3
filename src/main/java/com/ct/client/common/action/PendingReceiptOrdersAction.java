/*
 * Opens MyOrderListActivity with a HashMap extra under "map" that holds the NOTRECEIPTORDER filter
 * under "type" and a fixed title under "title".
 */
package com.ct.client.common.action;

import android.content.Context;
import android.content.Intent;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.myinfo.myorder.MyOrderListActivity;

import java.util.HashMap;

final class PendingReceiptOrdersAction implements Action{
	@Override
	public void launch(Context ctx) {
		Intent it = new Intent(ctx, MyOrderListActivity.class);
		HashMap map = new HashMap();
		map.put("type", CardAndRegionConfig.OrderFilter.NOTRECEIPTORDER);
		map.put("title", "待收货订单");
		it.putExtra("map", map);
		ctx.startActivity(it);
	}
}
