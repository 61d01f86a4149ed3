/*
 * Handles taps on the pick list. In checkbox mode a tap flips that contact's selected flag, resets
 * checkState to 0 and redraws. If no contact is left selected while the title's right text reads
 * cancel, toggleCheckAll is called. Without checkboxes, the tap opens the contact's detail screen
 * instead.
 */
package com.ct.client.xiaohao.contact;

import android.view.View;
import android.widget.AdapterView;

import com.zentarel.client.R;
import com.ct.client.xiaohao.contact2.ContactUtils;
import com.ct.client.xiaohao.model.ContactInfo;
import com.ct.client.xiaohao.model.RecordDetail;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final ContactsPickFragment    fragment;

    ItemClickListener(ContactsPickFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        boolean hasChecked = false;
        if (fragment.contactAdapter.showCheckBox) {
            // A single tap ends the adapter's check state, for example the state 1 that ImportTask
            // reads to finish the activity.
            fragment.contactAdapter.checkState = 0;
            fragment.contacts.get(position).selected = !fragment.contacts.get(position).selected;
            fragment.contactAdapter.notifyDataSetChanged();
            // Stops at the first selected contact, since one is enough to keep the current title
            // state.
            for (ContactInfo c : fragment.contacts) {
                if (c.selected) {
                    hasChecked = true;
                    break;
                }
            }
            if (!hasChecked && fragment.getString(R.string.cancel).equals(fragment.titleFragment.rightText.getText())) {
                fragment.toggleCheckAll();
            }
        } else {
            RecordDetail detail = new RecordDetail();
            detail.contactId = fragment.contacts.get(position).getContactId();
            detail.name = fragment.contacts.get(position).getName();
            // The contact's phone number travels in the pinyin field; type 2 is passed on to
            // openDetail as it stands.
            detail.pinyin = fragment.contacts.get(position).getPinyin();
            detail.type = 2;
            ContactUtils.openDetail(fragment.getActivity(), detail, 0);
        }
    }
}
