/*
 * Handles a pick in the province spinner: both the city and county lists are emptied and redrawn,
 * then the city query starts with the chosen province's code.
 */
package com.ct.client.phoneshop;

import android.view.View;
import android.widget.AdapterView;

class OrderRegionSelectedListener implements AdapterView.OnItemSelectedListener {
    
    final PhoneShopOrderInfoActivity activity;
    
    OrderRegionSelectedListener(PhoneShopOrderInfoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        activity.cityNames.clear();
        activity.cityAdapter.notifyDataSetChanged();
        activity.countyNames.clear();
        activity.countyAdapter.notifyDataSetChanged();
        // The spinner position indexes areaCodes directly, so both must list provinces in the same
        // order.
        String code = activity.areaCodes[pos];
        activity.startRequest(activity.cityQueryCallback,code, "");
    }
    
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
