/*
 * Handles a tap on a contact row: marks that position selected in the panel's adapter, toggles the
 * row's check box, stores the row's trimmed number as the panel's current search, then dials that
 * number through CallLogUtils.
 */
package com.ct.client.supercall;

import android.view.View;
import android.widget.AdapterView;

import com.ct.client.adapter.ContactAdapter;

class ContactItemClickListener implements AdapterView.OnItemClickListener {
	final ContactsPanel owner;

	ContactItemClickListener(final ContactsPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position,
			final long id) {
		owner.contactAdapter.selectPosition(position);
		ContactAdapter.ViewHolder viewHolder = (ContactAdapter.ViewHolder) view.getTag();
		viewHolder.checkBox.toggle();
		owner.currentSearch = viewHolder.numberView.getText().toString().trim();
		CallLogUtils.dialNumber(owner.activity, owner.currentSearch, true);
	}
}
