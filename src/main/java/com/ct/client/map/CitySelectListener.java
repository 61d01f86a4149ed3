/*
 * On a city choice, stores the city code and name, then empties the county lists and code in place
 * so no county from the previous city stays selectable. It refreshes the county picker, then
 * queries the new city's counties, whose callback refills the same lists.
 */
package com.ct.client.map;

import android.view.View;
import android.widget.AdapterView;

import com.ct.client.common.MyApplication;

class CitySelectListener implements AdapterView.OnItemSelectedListener
{
    final BroadbandQueryActivity activity;

    CitySelectListener(BroadbandQueryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        activity.cityCode = activity.cityCodes.get(position);
        String cityName = activity.cityNames.get(position);
        MyApplication.userInfo.cityName = cityName;
        activity.areaNames.clear();
        activity.areaCodes.clear();
        activity.areaCode = null;
        activity.areaAdapter.notifyDataSetChanged();
        activity.loadAreas(activity.cityCode);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
    }

}
