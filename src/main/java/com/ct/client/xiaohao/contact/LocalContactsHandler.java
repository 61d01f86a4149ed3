/*
 * Applies a finished local contact load to LocalContactFragment on the handler's thread. Message
 * 1001 does one of two things. It shows the empty state, with the add-group button depending on
 * the selected group. Or it copies localContacts into contacts, rebuilds the section index, sets
 * the floating letter, hides the overlay fragment and applies the current search text again. Other
 * messages only hide the loading view.
 */
package com.ct.client.xiaohao.contact;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zentarel.client.R;

class LocalContactsHandler extends Handler {
    final LocalContactFragment fragment;

    LocalContactsHandler(LocalContactFragment localContactFragment) {
        this.fragment = localContactFragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // The loading view is hidden for any message.
        this.fragment.loadingView.setVisibility(View.GONE);
        switch (message.what) {
            case 1001:
                // Empty result: show the overlay, hide both lists and the alphabet bar, show the
                // null container and empty the adapter's list.
                if (this.fragment.localContacts == null || this.fragment.localContacts.size() <= 0) {
                    this.fragment.setContactsVisible(false);
                    this.fragment.contactsList.setVisibility(View.GONE);
                    this.fragment.alphabetView.setVisibility(View.GONE);
                    this.fragment.searchList.setVisibility(View.GONE);
                    this.fragment.nullContainer.setVisibility(View.VISIBLE);
                    this.fragment.contacts.clear();
                    // For the personal group (个人通讯录) only, the empty text is replaced.
                    if (!(this.fragment.selectedGroup == null || !this.fragment.selectedGroup.getGroupName().equals("个人通讯录"))) {
                        this.fragment.addGroupButton.setVisibility(View.GONE);
                        this.fragment.nullDataText.setText(this.fragment.getResources().getString(R.string.local_contact_nulldata));
                    }
                    // The add-group button stays hidden for the personal and ungrouped groups, and
                    // shows for any other group or when none is selected.
                    if (this.fragment.selectedGroup != null && (this.fragment.selectedGroup.getGroupName().equals("个人通讯录") || this.fragment.selectedGroup.getGroupName().equals("未分组"))) {
                        this.fragment.addGroupButton.setVisibility(View.GONE);
                        return;
                    } else {
                        this.fragment.addGroupButton.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                this.fragment.contactsList.setVisibility(View.VISIBLE);
                this.fragment.alphabetView.setVisibility(View.VISIBLE);
                this.fragment.searchList.setVisibility(View.GONE);
                this.fragment.nullContainer.setVisibility(View.GONE);
                this.fragment.contacts.clear();
                // contacts takes the loader's order, so buildSectionIndex sees non-letter keys
                // last and groups them under "#".
                this.fragment.contacts.addAll(this.fragment.localContacts);
                this.fragment.buildSectionIndex();
                this.fragment.alphabetView.setIndexMap(this.fragment.sectionIndex);
                this.fragment.contactAdapter.notifyDataSetChanged();
                // Read after buildSectionIndex, so a non-letter first key shows "#".
                this.fragment.floatAlphabetText.setText(this.fragment.contacts.get(0).getSortKey().substring(0, 1));
                this.fragment.setContactsVisible(true);
                // Applies the search box text again so a reload during a search keeps the list
                // filtered, while an empty box restores the full list.
                this.fragment.filterContacts(this.fragment.searchEdit.getText() + "");
                return;
            default:
                return;
        }
    }
}
