/*
 * Keeps single selection in PhoneNumberAdapter's number list: a click marks its row's item, clears
 * the earlier one, highlights the row and redraws.
 */
package com.ct.client.xiaohao.purchase;

import android.view.View;
import android.widget.LinearLayout;

import com.zentarel.client.R;
import com.ct.client.communication.response.model.XhSelectionListItem;

class NumberClickListener implements View.OnClickListener {
	final PhoneNumberAdapter owner;
	final int position;
	final LinearLayout layout;

	NumberClickListener(PhoneNumberAdapter owner, int position, LinearLayout layout) {
		this.owner = owner;
		this.position = position;
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		XhSelectionListItem selectedItem = owner.getItemAt(position);

		// Clicking the row that is already selected does nothing. With selectedIndex 2, clicking
		// position 5 selects item 5, clears item 2 and sets selectedIndex to 5; a selectedIndex of
		// -1 means there is no earlier item to clear.
		if (owner.selectedIndex != position) {
			layout.setBackgroundDrawable(owner.context.getResources().getDrawable(
					R.drawable.xh_bg_number_sel));
			selectedItem.isSelected = true;
			if (owner.selectedIndex > -1)
				owner.items.get(owner.selectedIndex).isSelected = false;

			owner.selectedIndex = position;

			owner.notifyDataSetChanged();

		}


	}
}
