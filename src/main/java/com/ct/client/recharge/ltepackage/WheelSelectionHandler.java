/*
 * Loads the selected wheel class's packages into the list and resets the package choice, ignoring
 * a repeat of the current index. With packages it sizes the arrow and wave, loads the background
 * and preselects the last package. With none it clears the choice and shows the empty text and
 * refresh button.
 */
package com.ct.client.recharge.ltepackage;

import android.view.View;

import com.ct.client.communication.response.model.Ll4gllbSalesListClassItemItem;

import java.util.List;

class WheelSelectionHandler
 implements PartWheelMenu.OnIndexSelectedListener{
	
	final  BuyLtePackageFragment fragment;
	final List classItems;

	WheelSelectionHandler(BuyLtePackageFragment fragment, List classItems) {
		this.fragment = fragment;
		this.classItems = classItems;
	}

	@Override
	public void onIndexSelected(int index) {
		if (fragment.selectedIndex != index) {
			// The modulo wraps the index onto the list, e.g. index 7 with 5 classes picks class 2.
			fragment.selectedClassItem = (Ll4gllbSalesListClassItemItem) classItems.get(index
					% classItems.size());
			if (fragment.selectedClassItem != null) {
				// The list contents change below, so the rows are measured again on the next
				// layout.
				fragment.needsLayout = true;
				fragment.adapter.setItems(fragment.selectedClassItem.llbItems);
				if (fragment.selectedClassItem.llbItems.size() > 0) {
					fragment.updateArrowMargin();
					fragment.leafImage.loadBackground(fragment.selectedClassItem.backGroundImage);
					// Picking the last row matches the arrow's base position, which has no upward
					// offset.
					fragment.selectedItem = fragment.adapter
							.getItemAt(fragment.selectedClassItem.llbItems.size() - 1);
					fragment.arrowView.setText(fragment.selectedItem.llbPrice
							+ "元/" + fragment.selectedItem.llbCycle);
				} else
					fragment.selectedItem = null;
				fragment.setButtonsVisibility(fragment.selectedClassItem.llbItems.size() > 0 ? View.VISIBLE
						: View.INVISIBLE);
				fragment.emptyTextView.setVisibility(fragment.selectedClassItem.llbItems.size() > 0 ? View.GONE
						: View.VISIBLE);
				fragment.refreshButton.setVisibility(fragment.selectedClassItem.llbItems.size() > 0 ? View.GONE
						: View.VISIBLE);
			}
			// Recorded even when the class item is null, so the same index is not handled again.
			fragment.selectedIndex = index;
		}
	}
}
