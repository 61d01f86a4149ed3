/*
 * Runs on the UI thread after a contacts load. For message 1001 it copies pendingContacts into the
 * shown list under the list's lock. An empty result shows the empty layout with a group-dependent
 * add button. Otherwise it shows the list and the alphabet bar, builds the letter index and sets
 * the float letter. Every message hides the loading layout.
 */
package com.ct.client.xiaohao.contact;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zentarel.client.R;

class MessageHandler extends Handler {
    final ContactsPickFragment    fragment;

    MessageHandler(ContactsPickFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Hidden for any message code, before the switch.
        fragment.loadingLayout.setVisibility(View.GONE);
        switch (msg.what) {
            case 1001:
                // The list is copied under the loader's lock, so a second load can't change it
                // between the check and the copy.
                synchronized (fragment.pendingContacts) {
                    fragment.contacts.clear();
                    fragment.contacts.addAll(fragment.pendingContacts);
                }
                // Empty result: every list view is hidden and the empty layout is shown.
                if (fragment.contacts.size() <= 0) {
                    fragment.contactsList.setVisibility(View.GONE);
                    fragment.alphabetView.setVisibility(View.GONE);
                    fragment.searchList.setVisibility(View.GONE);
                    fragment.nullLayout.setVisibility(View.VISIBLE);
                    // For the personal address book, the empty text switches to
                    // local_contact_nulldata.
                    if (fragment.selectedGroup != null
                            && fragment.selectedGroup.getGroupName().equals("个人通讯录")) {
                        fragment.addGroupButton.setVisibility(View.GONE);
                        fragment.emptyView.setText(fragment.getResources().getString(R.string.local_contact_nulldata));
                    }
                    // The add button shows only for user groups; the personal address book and
                    // ungrouped entries never show it.
                    if (fragment.selectedGroup != null
                            && (fragment.selectedGroup.getGroupName().equals("个人通讯录") || fragment.selectedGroup
                                    .getGroupName().equals("未分组"))) {
                        fragment.addGroupButton.setVisibility(View.GONE);
                    } else {
                        fragment.addGroupButton.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                fragment.contactsList.setVisibility(View.VISIBLE);
                fragment.alphabetView.setVisibility(View.VISIBLE);
                fragment.searchList.setVisibility(View.GONE);
                fragment.nullLayout.setVisibility(View.GONE);
                // Has to run before setIndexMap and before the float letter is read, because it
                // may put "#" before sort keys: a first key "3x" becomes "#3x", so the float
                // letter shows "#".
                fragment.buildLetterIndex();
                fragment.alphabetView.setIndexMap(fragment.letterIndex);
                fragment.contactAdapter.notifyDataSetChanged();
                fragment.floatLetterView.setText(fragment.contacts.get(0).getSortKey().substring(0, 1));
        }
    }
}
