/*
 * Starts the order list screen with the WAITPAIDORDER filter and a fixed title, packed into one
 * map under the "map" extra like the other two order actions.
 */
package com.ct.client.msgcenter;

import android.content.Intent;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.myinfo.myorder.MyOrderListActivity;

import java.util.HashMap;

class WaitPaidOrdersAction
        implements ServiceNavigator.ServiceAction {
    final ServiceNavigator owner;

    WaitPaidOrdersAction(ServiceNavigator owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.owner.context, MyOrderListActivity.class);
        HashMap map = new HashMap();
        // Only this constant and the title differ from AllOrdersAction and NotReceiptOrdersAction.
        map.put("type", CardAndRegionConfig.OrderFilter.WAITPAIDORDER);
        map.put("title", "待支付订单");
        intent.putExtra("map", map);
        this.owner.context.startActivity(intent);
    }
}
