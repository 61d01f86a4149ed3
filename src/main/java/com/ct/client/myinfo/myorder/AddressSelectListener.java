/*
 * Handles a selection in the first address picker of AddAddressActivity: it empties the city and
 * county lists, refreshes both adapters, and then requests the areas under the chosen area code.
 */
package com.ct.client.myinfo.myorder;

import android.view.View;
import android.widget.AdapterView;

class AddressSelectListener implements AdapterView.OnItemSelectedListener{

	final AddAddressActivity activity ; 
	
	
	AddressSelectListener(AddAddressActivity activity){
		this.activity = activity ; 
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		
		activity.cityList.clear(); 
		 activity.cityAdapter.notifyDataSetChanged() ; 
		 activity.countyList.clear(); 
		 activity.countyAdapter.notifyDataSetChanged() ;
		 // The position indexes areaCodes directly, so areaCodes must stay in the same order as
		 // the picker's items.
		 activity.sendRequest(activity.addCallback, activity.areaCodes[position], ""); 
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	} 
	
	
}
