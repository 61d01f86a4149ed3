package com.ct.client.msgcenter;

import android.content.Intent;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.myinfo.myorder.MyOrderListActivity;

import java.util.HashMap;

class AllOrdersAction
        implements ServiceNavigator.ServiceAction {
    final ServiceNavigator owner;

    AllOrdersAction(ServiceNavigator paramServiceNavigator) {
        this.owner = paramServiceNavigator;
    }

    @Override
    public void run() {
        Intent localIntent = new Intent(this.owner.context, MyOrderListActivity.class);
        // Extras travel as one serializable HashMap under "map". Its type entry holds the order
        // status filter and its title entry holds the heading text.
        HashMap localHashMap = new HashMap();
        localHashMap.put("type", CardAndRegionConfig.OrderFilter.ALL);
        localHashMap.put("title", "所有订单");
        localIntent.putExtra("map", localHashMap);
        this.owner.context.startActivity(localIntent);
    }
}
