/*
 * Handles taps on the contact list. When the adapter's filtering flag is set, a tap toggles the
 * tapped contact's selected flag, but only while checkboxes are shown. Otherwise the tap builds a
 * type-13 RecordDetail from the tapped ContactInfo and opens its detail screen.
 */
package com.ct.client.xiaohao.contact;

import android.view.View;
import android.widget.AdapterView;

import com.ct.client.xiaohao.contact2.ContactUtils;
import com.ct.client.xiaohao.model.RecordDetail;

class ContactItemClickListener implements AdapterView.OnItemClickListener {
	final ContactListView listHelper;

	ContactItemClickListener(ContactListView contactListView) {
		this.listHelper = contactListView;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int pos, long id) {
		if (listHelper.adapter.filtering) {
			if (listHelper.adapter.showCheckBox) {
				listHelper.items.get(pos).selected = !listHelper.items.get(pos).selected;
				// Redraws the rows so the toggled checkbox shows; ContactListView.getCheckedItems
				// later reads the same selected flag.
				listHelper.adapter.notifyDataSetChanged();
			}
		} else {
			RecordDetail detail = new RecordDetail();
			detail.userId = listHelper.items.get(pos).pinyinNumber;
			detail.name = listHelper.items.get(pos).getName();
			detail.setTitle(listHelper.items.get(pos).getContactId());
			detail.type = 13;
			ContactUtils.openDetail(listHelper.context, detail, 0);
		}
	}
}
