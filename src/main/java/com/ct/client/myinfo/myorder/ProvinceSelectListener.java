package com.ct.client.myinfo.myorder;

import android.view.View;
import android.widget.AdapterView;

/**
 * A new province clears both lower levels at once. Old cities and counties are not shown while the
 * province's cities load.
 */
class ProvinceSelectListener implements AdapterView.OnItemSelectedListener {

    final ModifyAddrActivity activity;

    ProvinceSelectListener(ModifyAddrActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.cityList.clear();
		activity.cityAdapter.notifyDataSetChanged();
		activity.countyList.clear();
		activity.countyAdapter.notifyDataSetChanged();
		// The province code is read by spinner position from areaCodes. The empty second argument
		// asks for the province level without a city code.
		activity.sendRequest(activity.provinceCallback, activity.areaCodes[position], "");
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
