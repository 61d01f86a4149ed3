/*
 * Handles a pick in the city spinner of the order form: it empties the county list at once,
 * resolves the selected province's code from its displayed name, and asks the activity to run the
 * county query for that province and the picked city.
 */
package com.ct.client.phoneshop;

import android.view.View;
import android.widget.AdapterView;

class OrderAreaSelectedListener implements AdapterView.OnItemSelectedListener {
    
    final PhoneShopOrderInfoActivity activity;
    
    OrderAreaSelectedListener(PhoneShopOrderInfoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        activity.countyNames.clear();
        activity.countyAdapter.notifyDataSetChanged();

        String areaName = activity.provinceSpinner
                .getSelectedItem().toString();
        String provinceCode = activity.areaCodes[activity.findIndex(activity.areaNames, areaName)];
        String cityName = activity.pendingNames.get(pos).toString();
        activity.startRequest(activity.countyQueryCallback,provinceCode, cityName);
    }
    
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
