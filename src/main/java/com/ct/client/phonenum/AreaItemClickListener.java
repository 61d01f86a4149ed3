/*
 * Turns a tap on a location row into the activity's result and closes the activity. The result
 * carries that row's province and city codes and names, plus the EXTRA_TOKEN the activity was
 * started with (0 if absent), and is returned with RESULT_OK.
 */
package com.ct.client.phonenum;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ct.client.promotion.phonenum.PhoneNumFragment;

class AreaItemClickListener implements AdapterView.OnItemClickListener {
	final LocatinListActivity activity;

	AreaItemClickListener(LocatinListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		Intent data = new Intent();
		LocationInfo info = (LocationInfo) activity.adapter.getItem(pos);
		data.putExtra("prov_code", info.getProvinceCode());
		data.putExtra("city_code", info.getCityCode());
		data.putExtra("prov_name", info.getProvinceName());
		data.putExtra("city_name", info.getCityName());
		data.putExtra(PhoneNumFragment.EXTRA_TOKEN,
				activity.getIntent().getLongExtra(PhoneNumFragment.EXTRA_TOKEN, 0));
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
