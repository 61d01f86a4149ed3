/*
 * Background load for LocalContactFragment. Holding the localContacts lock, it refills that list
 * from queryContacts and moves entries whose sort key does not start with an ASCII letter to the
 * end. It then posts message 1001 so the handler shows the list. Last it runs computePinyin, which
 * posts 1001 again once all its pool tasks finish.
 */
package com.ct.client.xiaohao.contact;

import java.util.ArrayList;
import java.util.List;

class LoadLocalContactsThread extends Thread {
    final LocalContactFragment fragment;

    LoadLocalContactsThread(LocalContactFragment localContactFragment) {
        this.fragment = localContactFragment;
    }

    @Override
    public void run() {
        super.run();
        synchronized (this.fragment.localContacts) {
            this.fragment.localContacts.clear();
            this.fragment.localContacts.addAll(this.fragment.queryContacts());
            int size = this.fragment.localContacts.size();
            List trailingContacts = new ArrayList();
            List removedContacts = new ArrayList();
            // Contacts whose sort key does not start with a letter are moved to the end
            for (int i = 0; i < size; i++) {
                // Sort keys must be non-blank after trim, or substring(0, 1) throws. Example: Bob,
                // 张三, Amy, 3x becomes Bob, Amy, 张三, 3x, and neither part is re-sorted.
                if (!this.fragment.isLetter(this.fragment.localContacts.get(i).getSortKey().trim().substring(0, 1))) {
                    trailingContacts.add(this.fragment.localContacts.get(i));
                    removedContacts.add(this.fragment.localContacts.get(i));
                }
            }
            if (removedContacts.size() > 0) {
                this.fragment.localContacts.removeAll(removedContacts);
            }
            this.fragment.localContacts.addAll(trailingContacts);
            // Posted after the reorder, so the handler copies the final order into contacts before
            // section indexing.
            this.fragment.handler.sendEmptyMessage(1001);
            this.fragment.computePinyin();
        }
    }
}
