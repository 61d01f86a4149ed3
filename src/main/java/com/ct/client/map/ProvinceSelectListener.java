/*
 * On a province choice, stores its code and name and resets both lower levels: the city and county
 * lists are emptied in place, their codes set to null and their adapters notified, so neither
 * picker keeps entries or a code from the old province. Only cities are queried here; counties
 * reload once a city is picked.
 */
package com.ct.client.map;

import android.view.View;
import android.widget.AdapterView;

import com.ct.client.common.MyApplication;

class ProvinceSelectListener implements AdapterView.OnItemSelectedListener
{
    final BroadbandQueryActivity activity;

    ProvinceSelectListener(BroadbandQueryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        activity.provinceCode = activity.provinceCodes.get(position);
        String provinceName = activity.provinceNames.get(position);
        MyApplication.userInfo.provinceName = provinceName;
        activity.cityNames.clear();
        activity.cityCodes.clear();
        activity.cityCode = null;
        activity.cityAdapter.notifyDataSetChanged();
        activity.areaNames.clear();
        activity.areaCodes.clear();
        activity.areaCode = null;
        activity.areaAdapter.notifyDataSetChanged();
        activity.loadCities(activity.provinceCode);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
    }

}
