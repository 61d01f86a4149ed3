/*
 * Listens for selection changes in the sign-in screen's ad gallery by passing the selected
 * position through the adapter's wrapIndex. Clearing the selection triggers nothing.
 */
package com.ct.client.myinfo;

import android.view.View;
import android.widget.AdapterView;

class AdItemSelectedListener implements AdapterView.OnItemSelectedListener{
	final MySignInActivity activity;
	AdItemSelectedListener(MySignInActivity signInActivity){
		this.activity = signInActivity;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		position = activity.galleryAdapter.wrapIndex(position, activity.adItems);
	}

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
