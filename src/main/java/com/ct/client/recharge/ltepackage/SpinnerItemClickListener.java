/*
 * Item-click listener that keeps its owning fragment; onItemClick takes no action, so clicks
 * reported here change no state.
 */
package com.ct.client.recharge.ltepackage;

import android.view.View;
import android.widget.AdapterView;

class SpinnerItemClickListener implements AdapterView.OnItemClickListener{
	final LtePackageFragment owner;
	SpinnerItemClickListener(LtePackageFragment owner){
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		
	}

}
