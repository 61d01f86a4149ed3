/*
 * Returns the tapped location to the calling screen. It puts the province and city codes and names
 * as extras, sets RESULT_OK and finishes the activity.
 */
package com.ct.client.phonenum;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class LocationItemClickListener implements AdapterView.OnItemClickListener {
    final LocatinListActivity activity;

    LocationItemClickListener(LocatinListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
        Intent intent = new Intent();

        // The item comes from the adapter at the tapped position and must be a LocationInfo.
        LocationInfo info = (LocationInfo) activity.adapter.getItem(position);
        intent.putExtra("prov_code", info.getProvinceCode());
        intent.putExtra("city_code", info.getCityCode());
        intent.putExtra("prov_name", info.getProvinceName());
        intent.putExtra("city_name", info.getCityName());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
