/*
 * Background load for ContactsFragment. Holding the pinyinContacts lock, it refills that list from
 * queryLocalContacts and moves contacts whose sort key does not start with an ASCII letter to the
 * end. It then posts message 1001 and calls fetchPinyinForAll.
 */
package com.ct.client.xiaohao.contact;

import java.util.ArrayList;
import java.util.List;

class LoadContactsThread extends Thread {
    final ContactsFragment fragment;

    LoadContactsThread(ContactsFragment contactsFragment) {
        this.fragment = contactsFragment;
    }

    @Override
    public void run() {
        super.run();
        synchronized (this.fragment.pinyinContacts) {
            this.fragment.pinyinContacts.clear();
            this.fragment.pinyinContacts.addAll(this.fragment.queryLocalContacts());
            int size = this.fragment.pinyinContacts.size();
            List trailingContacts = new ArrayList();
            List removedContacts = new ArrayList();
            // Contacts whose sort key does not start with a letter are moved to the end
            for (int i = 0; i < size; i++) {
                // Sort keys must be non-blank after trim, or substring(0, 1) throws. Example: Bob,
                // 张三, Amy, 3x becomes Bob, Amy, 张三, 3x, and neither part is re-sorted.
                if (!this.fragment.isLetter(this.fragment.pinyinContacts.get(i).getSortKey().trim().substring(0, 1))) {
                    trailingContacts.add(this.fragment.pinyinContacts.get(i));
                    removedContacts.add(this.fragment.pinyinContacts.get(i));
                }
            }
            if (removedContacts.size() > 0) {
                this.fragment.pinyinContacts.removeAll(removedContacts);
            }
            this.fragment.pinyinContacts.addAll(trailingContacts);
            // Posted only after the reorder, so the handler copies a list with non-letter keys
            // last.
            this.fragment.handler.sendEmptyMessage(1001);
            this.fragment.fetchPinyinForAll();
        }
    }
}
