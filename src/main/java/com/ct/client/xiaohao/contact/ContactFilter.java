/*
 * Filter behind the adapter's search. performFiltering (run on a worker thread by Android's
 * Filter) matches the keyword against adapter.contacts through ContactLoader. For all-digit
 * keywords with searchByPhone set, it also adds contacts whose pinyinNumber equals a user id
 * returned by XiaohaoDatabase. publishResults (UI thread) then stores the keyword, copies the list
 * into adapter.searchResults and refreshes the list.
 */
package com.ct.client.xiaohao.contact;

import android.database.Cursor;
import android.widget.Filter;

import com.ct.client.xiaohao.model.ContactInfo;
import com.ct.client.xiaohao.model.XiaohaoDatabase;

import java.util.ArrayList;
import java.util.List;

class ContactFilter extends Filter {
	final ContactListAdapter adapter;

	ContactFilter(ContactListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	protected FilterResults performFiltering(CharSequence keyword) {
		List<ContactInfo> filteredResults = ContactLoader.getInstance()
				.filterContacts("" + keyword, adapter.contacts);
		// Only all-digit keywords trigger the database lookup, e.g. "138" does and "13a" does not.
		if (adapter.searchByPhone && ("" + keyword).matches("\\d+")) {
			Cursor c = XiaohaoDatabase.getInstance(adapter.context)
					.searchUserIds("" + keyword);
			if (c != null && c.getCount() > 0) {
				List<String> phoneNumberList = new ArrayList<String>();
				c.moveToFirst();
				do {
					phoneNumberList.add(c.getString(0));
				} while (c.moveToNext());
				for (String phone : phoneNumberList) {
					for (ContactInfo contactInfo : adapter.contacts) {
						if (phone.equals(contactInfo.pinyinNumber)) {
							// Each phone adds at most one contact, the first match not already in
							// the results; if a match is already there, the scan goes on to the
							// next contact.
							if (!filteredResults.contains(contactInfo)) {
								filteredResults.add(contactInfo);
								break;
							}
						}
					}
				}
			}
			// Closed whether or not rows came back.
			if (c != null)
				c.close();
		}
		FilterResults results = new FilterResults();
		results.count = filteredResults.size();
		results.values = filteredResults;
		return results;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {
		// Set before notifyDataSetChanged because getView reads searchKeyword while filtering; a
		// null constraint is stored as the text "null".
		adapter.searchKeyword = "" + constraint;
		List<ContactInfo> rst = (List<ContactInfo>) results.values;
		// Cleared and refilled rather than replaced, so the adapter keeps reading the same list
		// object; null values leave it empty.
		adapter.searchResults.clear();
		if (rst != null)
			adapter.searchResults.addAll(rst);
		adapter.notifyDataSetChanged();
	}
};
