package com.ct.client.xiaohao.contact;

import com.ct.client.xiaohao.model.ContactInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the contacts matching keyword off the main thread into pendingContacts, then posts 1001 so
 * the handler shows them.
 */
class LoadContactsThread2 extends Thread {
    final ContactsPickFragment    fragment;
    final String        keyword;

    LoadContactsThread2(ContactsPickFragment fragment, String keyword) {
        super();
        this.fragment = fragment;
        this.keyword = keyword;
    }

    @Override
    public void run() {
        super.run();
        // loadContacts returns a new list that only this thread holds, so it is re-sorted without
        // the lock; the handler sees either the old list or the complete new one.
        List<ContactInfo> contacts = ContactLoader.getInstance().loadContacts(keyword);
        List<ContactInfo> others = new ArrayList<ContactInfo>();
        // Moves contacts whose trimmed sort key does not start with an ASCII letter to the end,
        // keeping their order. The i-- revisits the slot that the removal shifted down.
        for (int i = 0; i < contacts.size(); i++) {
            if (!fragment.isLetter(contacts.get(i).getSortKey().trim().substring(0, 1))) {
                others.add(contacts.get(i));
                contacts.remove(contacts.get(i));
                i--;
            }
        }
        contacts.addAll(others);
        fragment.removeSelfAndExcluded(contacts);
        synchronized (fragment.pendingContacts) {
            fragment.pendingContacts.clear();
            fragment.pendingContacts.addAll(contacts);
        }
        // The list is posted before fetchPinyinForAll starts, so it appears without waiting for
        // those tasks.
        fragment.handler.sendEmptyMessage(1001);
        fragment.fetchPinyinForAll();
    }
}
