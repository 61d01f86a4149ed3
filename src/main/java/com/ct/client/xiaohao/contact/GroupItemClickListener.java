/*
 * Handles a tap on a ContactsFragment row by clearing the selected flag on every contact in
 * contacts, then flipping the flag of the adapter's contact at the tapped position and redrawing
 * the list.
 */
package com.ct.client.xiaohao.contact;

import android.view.View;
import android.widget.AdapterView;

import com.ct.client.xiaohao.model.ContactInfo;

import java.util.Iterator;

class GroupItemClickListener implements AdapterView.OnItemClickListener {
    final ContactsFragment fragment;

    GroupItemClickListener(ContactsFragment contactsFragment) {
        this.fragment = contactsFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long j) {
        Iterator it = this.fragment.contacts.iterator();
        while (it.hasNext()) {
            ((ContactInfo) it.next()).selected = false;
        }
        // XOR with true inverts the boolean.
        this.fragment.contactAdapter.getContact(position).selected = this.fragment.contactAdapter.getContact(position).selected ^ true;
        this.fragment.contactAdapter.notifyDataSetChanged();
    }
}
