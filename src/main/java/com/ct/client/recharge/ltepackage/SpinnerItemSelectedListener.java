/*
 * Keeps the fragment's chosen package option in step with the spinner. Each selection stores the
 * matching llbItems entry as currentLlbItem and its position as selectedGalleryIndex; clearing the
 * selection changes nothing.
 */
package com.ct.client.recharge.ltepackage;

import android.view.View;
import android.widget.AdapterView;

class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener{
	final LtePackageFragment owner;
	SpinnerItemSelectedListener(LtePackageFragment owner){
		this.owner = owner;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		// 设置为当前选择的flowview
		owner.currentLlbItem = owner.currentItem.llbItems.get(position);
		owner.selectedGalleryIndex = position;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}}
