/*
 * Starts the order list screen from the owning navigator's context, with the ALL filter and a
 * fixed title.
 */
package com.ct.client.msgcenter;

import android.content.Intent;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.myinfo.myorder.MyOrderListActivity;

import java.util.HashMap;

class AllOrdersAction
        implements ServiceNavigator.ServiceAction {
    final ServiceNavigator owner;

    AllOrdersAction(ServiceNavigator owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.owner.context, MyOrderListActivity.class);
        // The filter and the title go into one raw map stored under the "map" extra, so the
        // receiver has to read both keys from that one extra.
        HashMap map = new HashMap();
        map.put("type", CardAndRegionConfig.OrderFilter.ALL);
        map.put("title", "所有订单");
        intent.putExtra("map", map);
        this.owner.context.startActivity(intent);
    }
}
