package com.ct.client.xiaohao.contact;

import java.util.ArrayList;
import java.util.List;

import com.ct.client.xiaohao.model.ContactInfo;

class LoadContactsThread extends Thread {
    final ContactsFragment fragment;

    LoadContactsThread(ContactsFragment contactsFragment) {
        this.fragment = contactsFragment;
    }

    @Override
    public void run() {
        super.run();
        // The lock on allContacts is held for the whole rebuild, including the pinyin step.
        synchronized (this.fragment.allContacts) {
            this.fragment.allContacts.clear();
            this.fragment.allContacts.addAll(this.fragment.queryContacts());
            int size = this.fragment.allContacts.size();
            List arrayList = new ArrayList();
            List arrayList2 = new ArrayList();
            // Contacts whose sort key does not start with a letter are moved to the end
            for (int i = 0; i < size; i++) {
                // Every sort key needs a non-blank first character. An empty or blank key makes
                // substring throw.
                if (!this.fragment.isLetter(((ContactInfo) this.fragment.allContacts.get(i)).getSortKey().trim().substring(0, 1))) {
                    arrayList.add(this.fragment.allContacts.get(i));
                    arrayList2.add(this.fragment.allContacts.get(i));
                }
            }
            if (arrayList2.size() > 0) {
                this.fragment.allContacts.removeAll(arrayList2);
            }
            // Non-letter rows return after the letter rows in their original order. For example,
            // Bob, 3Com, Amy becomes Bob, Amy, 3Com.
            this.fragment.allContacts.addAll(arrayList);
            this.fragment.handler.sendEmptyMessage(1001);
            this.fragment.fetchPinyinForAll();
        }
    }
}
