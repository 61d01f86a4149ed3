/*
 * Opens the order list filtered to completed orders. All settings travel as one serializable
 * HashMap under the "map" extra: "type" holds the COMPLETEORDER filter and "title" holds the
 * heading meaning "Completed orders".
 */
package com.ct.client.msgcenter;

import android.content.Intent;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.myinfo.myorder.MyOrderListActivity;

import java.util.HashMap;

class OpenCompletedOrdersAction implements ServiceNavigator.ServiceAction {
    final ServiceNavigator owner;

    OpenCompletedOrdersAction(ServiceNavigator owner) {
        this.owner = owner;
    }

    public void run() {
        Intent intent = new Intent(owner.context, MyOrderListActivity.class);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("type", CardAndRegionConfig.OrderFilter.COMPLETEORDER);
        map.put("title", "已完成订单");
        intent.putExtra("map", map);
        owner.context.startActivity(intent);
    }
}
