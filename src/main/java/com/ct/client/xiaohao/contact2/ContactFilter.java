/*
 * Adapts ContactSearcher to Android's Filter. performFiltering calls the owner's search on
 * Filter's worker thread. publishResults runs on the UI thread, copies the matches into the
 * owner's shared results list, then notifies the listener and logs the count.
 */
package com.ct.client.xiaohao.contact2;

import android.widget.Filter;

import java.util.ArrayList;

class ContactFilter extends Filter {
    final ContactSearcher owner;

    ContactFilter(ContactSearcher searcher) {
        this.owner = searcher;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // The list is cleared first, so a null or empty result leaves it empty.
        this.owner.results.clear();
        ArrayList contacts = (ArrayList)results.values;
        if(contacts != null && contacts.size() > 0) {
            this.owner.results.addAll(contacts);
        }

        if(this.owner.listener != null) {
            this.owner.listener.onSelect(results.count);
        }

        this.owner.activity.log(ContactSearcher.class.getName(), results.count);
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        ArrayList contacts = this.owner.search(constraint);
        results.count = contacts.size();
        results.values = contacts;
        return results;
    }
}
