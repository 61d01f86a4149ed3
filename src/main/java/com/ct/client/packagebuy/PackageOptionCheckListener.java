package com.ct.client.packagebuy;

import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * Enforces single selection in the owning grid, then forwards every change to the grid's
 * checkedListener.
 */
class PackageOptionCheckListener implements CompoundButton.OnCheckedChangeListener {
	private final PackageOptionGrid owner;
	
	PackageOptionCheckListener(PackageOptionGrid owner) {
		this.owner = owner;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton b, boolean checked) {
		owner.selectionMade = true;
		if (checked) {
			if (owner.selectedBox != null && owner.selectedBox != (CheckBox)b) {	//sync checked status
				CheckBox cb = owner.selectedBox;
				// selectedBox moves to the new box before the old one is unchecked, so the nested
				// callback for the old box only resets its color.
				owner.selectedBox = (CheckBox)b;
				cb.setChecked(false);				
			}
			b.setTextColor(0xFFF88B00);
			owner.selectedBox = (CheckBox)b;
		} else {
			if (owner.selectedBox == (CheckBox)b) {
				if (owner.allowDeselect) {
					owner.selectedBox = null;
					owner.selectionMade = false;
					b.setTextColor(0xFF272727);
				}
				else {
					// Re-checking does not run this method again while the box is still broadcasting,
					// so the outer listener is told the box is checked.
					b.setChecked(true);
					checked = true;
					b.setTextColor(0xFFF88B00);
				}
			} else {
				b.setTextColor(0xFF272727);
			}
		}
		owner.checkedListener.onCheckedChanged(b, checked);
	}
	
}
