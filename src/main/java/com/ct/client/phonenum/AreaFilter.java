/*
 * Filters the adapter's location list by a typed query and rebuilds the section index for the rows
 * that remain. performFiltering runs on the Filter worker thread. It reads the adapter's parallel
 * lists (contactList, names, initials, numbers, fullPinyins) at the same index i and collects
 * matching rows. publishResults then runs on the UI thread. It swaps the result into the adapter,
 * notifies the list, and records where each section label first appears.
 */
package com.ct.client.phonenum;

import android.widget.Filter;

import com.ct.client.common.Logger;

import java.util.ArrayList;
import java.util.HashMap;

class AreaFilter extends Filter {

    /**
     * The adapter is read during filtering and its contacts, filteredContacts, sectionIndexMap and
     * sections fields are overwritten when results are published.
     */
    final PhonenumContactAdapter adapter;

    AreaFilter(PhonenumContactAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected void publishResults(CharSequence charSequence,
            FilterResults filterResults) {
        // Both fields end up pointing at the same result list object, so later filtering still
        // reads from contactList, not from these.
        adapter.contacts = (ArrayList<LocationInfo>) filterResults.values;
        adapter.filteredContacts = (ArrayList<LocationInfo>) filterResults.values;
        // An empty result invalidates the list instead of reporting a data change.
        if (filterResults.count > 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetInvalidated();
        }
        adapter.sectionIndexMap = new HashMap<String, Integer>();
        // The array is sized to the row count, but only slots where a new section starts get a
        // label; the rest stay null.
        adapter.sections = new String[adapter.contacts.size()];
        for (int i = 0; i < adapter.contacts.size(); i++) {
            String section = adapter.getSectionLabel(adapter.contacts.get(i)
                    .getGroup());
            String preSection;
            if (i - 1 >= 0) {
                preSection = adapter.getSectionLabel(adapter.contacts.get(i - 1)
                        .getGroup());
            } else {
                // A single space stands in for the row before the first, so row 0 starts a section
                // unless its own label is a single space.
                preSection = " ";
            }

            // Each label is compared only with the previous row's label. Example: rows labelled A,
            // A, B give sectionIndexMap {A=0, B=2} and sections [A, null, B]. If a label reappears
            // after another label, its map entry is overwritten with the later index.
            if (!preSection.equals(section)) {
                section = adapter.getSectionLabel(adapter.contacts.get(i)
                        .getGroup());
                adapter.sectionIndexMap.put(section, i);
                adapter.sections[i] = section;
            }
        }
    }

    @Override
    protected FilterResults performFiltering(CharSequence cs) {
        FilterResults filterResults = new FilterResults();
        ArrayList<LocationInfo> tmpList = new ArrayList<LocationInfo>();
        // The query is upper-cased before every comparison, so names, initials, numbers and pinyin
        // are matched as stored against an upper-case string.
        String constraint = ((String) cs).toUpperCase();

        // With a null or empty contactList or a null numbers list, the loop is skipped and an
        // empty result with count 0 is returned.
        if (adapter.contactList != null && adapter.contactList.size() != 0
                && adapter.numbers != null) {
            for (int i = 0; i < adapter.contactList.size(); i++) {
                Logger.log("area_search", "搜索：" + adapter.fullPinyins.get(i) + " "
                        + adapter.initials.get(i) + " " + constraint + " "
                        + adapter.contactList.size());
                // An empty query keeps every row.
                if (constraint.length() < 1) {
                    tmpList.add(adapter.contactList.get(i));
                } else if (constraint.length() == 1) {
                    if (adapter.initials.get(i).startsWith(constraint)) {
                        tmpList.add(adapter.contactList.get(i));
                    } else if (adapter.names.get(i).contains(constraint)) {
                        tmpList.add(adapter.contactList.get(i));
                    }
                } else if (constraint.length() > 1) {
                    if (adapter.names.get(i).contains(constraint)) {
                        tmpList.add(adapter.contactList.get(i));
                    } else if (adapter.initials.get(i).contains(constraint)) {
                        tmpList.add(adapter.contactList.get(i));
                    } else if (adapter.containsIgnoreSeparators(adapter.numbers.get(i),
                            constraint.toString())) {
                        tmpList.add(adapter.contactList.get(i));
                    } else if (adapter.fullPinyins.get(i).contains(constraint)
                            && adapter.matchPinyinAt(i, constraint)) {
                        tmpList.add(adapter.contactList.get(i));
                    }
                }
            }
        }
        filterResults.values = tmpList;
        filterResults.count = tmpList.size();
        return filterResults;
    }
}
