/*
 * Handles a wheel selection: it makes the matching category current, shows the action buttons only
 * if that category has packages, and rebuilds the gallery.
 */
package com.ct.client.recharge.ltepackage;

import android.view.View;

import com.ct.client.communication.response.model.Ll4gllbSalesListClassItemItem;

import java.util.List;

class WheelSelectListener2 implements PartWheelMenu.OnIndexSelectedListener {
	final LtePackageFragment fragment;
	final List wheelItems;

	WheelSelectListener2(LtePackageFragment fragmentPaymentMain,
			List savedArr) {
		fragment = fragmentPaymentMain;
		wheelItems = savedArr;
	}

	@Override
	public void onIndexSelected(int index) {

		// Selecting the current index again does nothing; the initial -1 means the first selection
		// always goes through.
		if (fragment.selectedWheelIndex != index) {
			// The modulo wraps the index, so index 7 with 5 categories picks item 2.
			fragment.currentItem = (Ll4gllbSalesListClassItemItem) wheelItems
					.get(index % (wheelItems.size()));

			if (fragment.currentItem.llbItems.size() > 0){
				fragment.buttonGroup.setVisibility(View.VISIBLE);
			}else{
				fragment.buttonGroup.setVisibility(View.INVISIBLE);
			}

			fragment.updateGallery(fragment.currentItem);
			fragment.selectedWheelIndex = index;
		}
	}
}
