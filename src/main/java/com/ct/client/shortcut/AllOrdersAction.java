/*
 * Opens MyOrderListActivity showing every order, passing the ALL order filter and a fixed title
 * inside one HashMap.
 */
package com.ct.client.shortcut;

import android.content.Context;
import android.content.Intent;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.myinfo.myorder.MyOrderListActivity;

import java.util.HashMap;

final class AllOrdersAction implements MenuAction {
	@Override
	public void run(Context context) {
		Intent intent = new Intent(context, MyOrderListActivity.class);
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("type", CardAndRegionConfig.OrderFilter.ALL);
		map.put("title", "所有订单");
		// The whole HashMap goes in as one Serializable extra under the key "map", so the receiver
		// reads both values from it.
		intent.putExtra("map", map);
		context.startActivity(intent);
	}
}
