/*
 * Filters the adapter's location list by the typed text and then rebuilds its section index.
 * performFiltering runs off the UI thread and reads contactList, names, initials, fullPinyins and
 * numbers by the same index, so those lists must stay aligned in length and order. publishResults
 * runs on the UI thread and places the result list in both contacts and filteredContacts.
 */
package com.ct.client.phonenum;

import android.widget.Filter;

import com.ct.client.common.Logger;

import java.util.ArrayList;
import java.util.HashMap;

class SearchFilter extends Filter {
	final PhonenumContactAdapter adapter;

	SearchFilter(PhonenumContactAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {
		adapter.contacts = (ArrayList<LocationInfo>) results.values;
		adapter.filteredContacts = (ArrayList<LocationInfo>) results.values;
		if (results.count > 0) {
			adapter.notifyDataSetChanged();
		} else {
			adapter.notifyDataSetInvalidated();
		}
		adapter.sectionIndexMap = new HashMap<String, Integer>();

		// The array has one slot per row but is filled only where a new section starts; the other
		// slots stay null.
		adapter.sections = new String[adapter.contacts.size()];

		for (int i = 0; i < adapter.contacts.size(); i++) {
			String currentStr = adapter.getSectionLabel(adapter.contacts.get(i).getGroup());
			String previewStr = (i - 1) >= 0 ? adapter.getSectionLabel(adapter.contacts.get(i - 1).getGroup()) : " ";
			// The first row is compared with a single space, so it normally opens a section. For
			// example, labels A, A, B give sections[0]="A", sections[2]="B" and a map of {A:0,
			// B:2}.
			if (!previewStr.equals(currentStr)) {
				String name = adapter.getSectionLabel(adapter.contacts.get(i).getGroup());
				adapter.sectionIndexMap.put(name, i);
				adapter.sections[i] = name;
			}
		}
	}

	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		FilterResults results = new FilterResults();
		ArrayList<LocationInfo> filterList = new ArrayList<LocationInfo>();
		String filterString = constraint.toString().toUpperCase();
		// With an empty source list or no numbers list, the result is empty whatever the text is.
		if (adapter.contactList != null && adapter.contactList.size() != 0 && adapter.numbers != null) {
			for (int i = 0; i < adapter.contactList.size(); i++) {
				Logger.log("dev", "搜索：" + adapter.fullPinyins.get(i) + " " + adapter.initials.get(i) + " " + filterString + " " + adapter.contactList.size());
				// Empty text keeps every row. One character matches initials by prefix or names
				// anywhere. Longer text also tries initials as a substring, the number with
				// separators ignored, and full pinyin confirmed by matchPinyinAt.
				if (filterString.length() < 1) {
					filterList.add(adapter.contactList.get(i));
				} else if (filterString.length() == 1) {
					if (adapter.initials.get(i).startsWith(filterString)) {
						filterList.add(adapter.contactList.get(i));
					} else if (adapter.names.get(i).contains(filterString)) {
						filterList.add(adapter.contactList.get(i));
					}
				} else if (filterString.length() > 1) {
					if (adapter.names.get(i).contains(filterString)) {
						filterList.add(adapter.contactList.get(i));
					} else if (adapter.initials.get(i).contains(filterString)) {
						filterList.add(adapter.contactList.get(i));
					} else if (adapter.containsIgnoreSeparators(adapter.numbers.get(i), filterString.toString())) {
						filterList.add(adapter.contactList.get(i));
					} else if (adapter.fullPinyins.get(i).contains(filterString) && adapter.matchPinyinAt(i, filterString)) {
						filterList.add(adapter.contactList.get(i));
					}
				}
			}
		}
		results.values = filterList;
		results.count = filterList.size();

		return results;
	}
}
