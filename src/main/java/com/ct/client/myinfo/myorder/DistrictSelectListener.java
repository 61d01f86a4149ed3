package com.ct.client.myinfo.myorder;

import android.view.View;
import android.widget.AdapterView;

/**
 * Records each county choice in countryName. On the first selection it ends the restore phase that
 * the list callbacks check.
 */
class DistrictSelectListener implements AdapterView.OnItemSelectedListener {

    final ModifyAddrActivity activity;

    DistrictSelectListener(ModifyAddrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (!activity.loaded) {
            // Once loaded is true, the list callbacks stop forcing the saved city and county
            // selections.
            activity.loaded = true;
        }
        activity.countryName = activity.countyList.get(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
