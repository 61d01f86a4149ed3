/*
 * Records the picked county name in the fragment's address and sets areaChanged on the first pick.
 */
package com.ct.client.myinfo.address;

import android.view.View;
import android.widget.AdapterView;

class CountySelectListener implements AdapterView.OnItemSelectedListener {
    final AddressEditFragment owner;

    CountySelectListener(AddressEditFragment addressEditFragment) {

        owner = addressEditFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Once this is true, the city and county query callbacks stop reselecting the saved city
        // and county, so later reloads keep the spinners' own choice.
        if (!owner.areaChanged) {
            owner.areaChanged = true;
        }
        owner.address.county = owner.countyList.get(position);

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
