package com.ct.client.myinfo.myorder;

import android.view.View;
import android.widget.AdapterView;

/**
 * When a city is picked, this listener empties the county list. It then requests the next level
 * for that province and city.
 */
class CitySelectListener implements AdapterView.OnItemSelectedListener {

    final ModifyAddrActivity activity;

    CitySelectListener(ModifyAddrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.countyList.clear();
        activity.countyAdapter.notifyDataSetChanged();
        // The province is found by its shown text in provinceNames, and that index chooses the
        // province code from areaCodes.
        int mProvincePosition = activity.indexOf(activity.provinceNames, activity.provinceSpinner.getSelectedItem().toString());
        // The city code is taken from areaList at the same position that CityListCallback filled.
        activity.sendRequest(activity.cityCallback, activity.areaCodes[mProvincePosition], activity.areaList.get(position).toString());

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
