/*
 * Filters a ContactAdapter's contacts against a typed query and publishes the matches back to it.
 * performFiltering runs on the Filter's worker thread and reads the adapter's parallel name,
 * initial, pinyin and number lists. publishResults runs on the UI thread, swaps the adapter's
 * shown list and rebuilds the letter-section index.
 */
package com.ct.client.adapter;

import android.content.ContentValues;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.HashMap;

class ContactFilter extends Filter {
    final ContactAdapter adapter;

    ContactFilter(ContactAdapter adapter) {
        this.adapter = adapter;
    }

    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.contacts = (ArrayList<ContentValues>) results.values;
        // An empty result invalidates the data set instead of only notifying a change.
        if (results.count > 0) adapter.notifyDataSetChanged();
        else adapter.notifyDataSetInvalidated();
        // Record the first position of each initial letter in the filtered list
        adapter.sectionIndexes = new HashMap<String, Integer>();
        // Sized to the whole list, but filled only at the first position of each initial; other
        // slots stay null.
        adapter.sections = new String[adapter.contacts.size()];
        for (int i = 0; i < adapter.contacts.size(); i++) {
            String sortKey = adapter.getInitial(adapter.contacts.get(i).getAsString("sort_key"));
            // " " never equals a getInitial result, so index 0 always starts a section.
            String previousSortKey = " ";
            int previousSortKeyPos = i - 1;
            if (previousSortKeyPos >= 0) previousSortKey = adapter.getInitial(adapter.contacts.get(i - 1).getAsString("sort_key"));
            if (!previousSortKey.equals(sortKey)) {
                String section = adapter.getInitial(adapter.contacts.get(i).getAsString("sort_key"));
                // An initial that appears again after a different one overwrites its earlier index
                // with the later one.
                adapter.sectionIndexes.put(section, new Integer(i));
                adapter.sections[i] = section;
            }
        }
    }

    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        ArrayList<ContentValues> newContacts = new ArrayList<ContentValues>();
        // Without contacts, an empty result is returned instead of scanning.
        if (adapter.allContacts == null || adapter.allContacts.size() == 0 || adapter.numbers == null) {
            results.values = newContacts;
            results.count = newContacts.size();
            return results;
        }
        for (int i = 0; i < adapter.numbers.size(); i++) {
            // Tried in order: name (case-sensitive, raw query), initials, pinyin, then number
            // without separators. The first match adds the contact once, so there are no
            // duplicates.
            if (adapter.names.get(i).toString().contains(constraint)) newContacts.add(adapter.allContacts.get(i));
            else if (adapter.containsEitherCase(adapter.initials.get(i).toString(), constraint.toString())) newContacts.add(adapter.allContacts.get(i));
            else if (adapter.containsEitherCase(adapter.pinyins.get(i).toString(), constraint.toString())) newContacts.add(adapter.allContacts.get(i));
            else if (adapter.containsIgnoringSeparators(adapter.numbers.get(i).toString(), constraint.toString())) newContacts.add(adapter.allContacts.get(i));
        }
        results.values = newContacts;
        results.count = newContacts.size();
        return results;
    }
}
