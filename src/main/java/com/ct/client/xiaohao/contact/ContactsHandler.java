/*
 * Applies a finished contact load to the views of ContactsFragment on the handler's thread.
 * Message 1001 does one of two things. It shows an empty state, whose texts and null layout depend
 * on the selected group's name. Or it copies pinyinContacts into the adapter's list, rebuilds the
 * letter index for the alphabet bar and shows the first section letter. Other messages only hide
 * the loading view.
 */
package com.ct.client.xiaohao.contact;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zentarel.client.R;

class ContactsHandler extends Handler {
    final ContactsFragment fragment;

    ContactsHandler(ContactsFragment contactsFragment) {
        this.fragment = contactsFragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // The loading view is hidden for any message.
        this.fragment.loadingLayout.setVisibility(View.GONE);
        switch (message.what) {
            case 1001:
                // Empty or missing result: hide the confirm button and alphabet bar, show the
                // add-group button and empty the adapter's list.
                if (this.fragment.pinyinContacts == null || this.fragment.pinyinContacts.size() <= 0) {
                    this.fragment.confirmButton.setVisibility(View.GONE);
                    this.fragment.alphabetView.setVisibility(View.GONE);
                    this.fragment.nullLayout.setVisibility(View.GONE);
                    this.fragment.addGroupButton.setVisibility(View.VISIBLE);
                    this.fragment.contacts.clear();
                    this.fragment.contactAdapter.notifyDataSetChanged();
                    // Only for the group named 个人通讯录 are the empty text and the title's right text
                    // replaced.
                    if (!(this.fragment.selectedGroup == null || !this.fragment.selectedGroup.getGroupName().equals("个人通讯录"))) {
                        this.fragment.nullLayout.setVisibility(View.GONE);
                        this.fragment.nullDataText.setText(this.fragment.getResources().getString(R.string.xhContactNull));
                        this.fragment.titleFragment.rightText.setText(R.string.addLocalContactsTitle);
                    }
                    // The 个人通讯录 and 未分组 groups keep the null layout hidden, and any other group,
                    // or no selected group, shows it.
                    if (this.fragment.selectedGroup != null && (this.fragment.selectedGroup.getGroupName().equals("个人通讯录") || this.fragment.selectedGroup.getGroupName().equals("未分组"))) {
                        this.fragment.nullLayout.setVisibility(View.GONE);
                        return;
                    } else {
                        this.fragment.nullLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                this.fragment.titleFragment.rightText.setText(R.string.confirm);
                this.fragment.confirmButton.setVisibility(View.VISIBLE);
                this.fragment.alphabetView.setVisibility(View.VISIBLE);
                this.fragment.nullLayout.setVisibility(View.GONE);
                this.fragment.addGroupButton.setVisibility(View.GONE);
                this.fragment.contacts.clear();
                // The adapter's list is replaced wholesale by the loaded list before the letter
                // index is rebuilt and the adapter is notified.
                this.fragment.contacts.addAll(this.fragment.pinyinContacts);
                this.fragment.buildLetterIndex();
                this.fragment.alphabetView.setIndexMap(this.fragment.letterIndex);
                this.fragment.contactAdapter.notifyDataSetChanged();
                // contacts has at least one row here, so get(0) exists, and its sort key must be
                // non-empty for substring(0, 1).
                this.fragment.floatLetterView.setText(this.fragment.contacts.get(0).getSortKey().substring(0, 1));
                return;
            default:
                return;
        }
    }
}
