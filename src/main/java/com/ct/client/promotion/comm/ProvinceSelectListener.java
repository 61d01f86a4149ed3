/*
 * On a province choice, empties both the city and county lists, then queries regions under that
 * province with an empty city code and hands the results to countyCallback.
 */
package com.ct.client.promotion.comm;

import android.view.View;
import android.widget.AdapterView;

class ProvinceSelectListener implements AdapterView.OnItemSelectedListener{
	final WidgetAddressInfo widget;
	ProvinceSelectListener(WidgetAddressInfo widget){
		this.widget = widget;
	}
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		widget.cityNames.clear();
		widget.cityAdapter.notifyDataSetChanged();
		widget.countyNames.clear();
		widget.countyAdapter.notifyDataSetChanged();
		// position indexes provinceCodes directly, so the spinner order must match the order of
		// that array.
		widget.queryRegion(widget.countyCallback, widget.provinceCodes[position],"");
	}
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
}
