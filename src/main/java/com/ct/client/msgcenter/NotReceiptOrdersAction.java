package com.ct.client.msgcenter;

import android.content.Intent;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.myinfo.myorder.MyOrderListActivity;

import java.util.HashMap;

class NotReceiptOrdersAction
        implements ServiceNavigator.ServiceAction {
    final ServiceNavigator owner;

    NotReceiptOrdersAction(ServiceNavigator paramServiceNavigator) {
        this.owner = paramServiceNavigator;
    }

    @Override
    public void run() {
        Intent localIntent = new Intent(this.owner.context, MyOrderListActivity.class);
        // Uses the same map layout as the all-orders action. Only the status filter and the title
        // text differ.
        HashMap localHashMap = new HashMap();
        localHashMap.put("type", CardAndRegionConfig.OrderFilter.NOTRECEIPTORDER);
        localHashMap.put("title", "待收货订单");
        localIntent.putExtra("map", localHashMap);
        this.owner.context.startActivity(localIntent);
    }
}
