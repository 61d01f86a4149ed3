/*
 * Pool task for one pending contact: it looks up the phone number by contact id, stores it in the
 * pinyin field, then reports to onTaskDone. On any exception the trace is printed and onTaskDone
 * is not called.
 */
package com.ct.client.xiaohao.contact;

class PinyinTask implements Runnable {
    final ContactsPickFragment fragment;
    final int position;

    PinyinTask(ContactsPickFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        try {
            fragment.pendingContacts.get(position).setPinyin(
                    ContactLoader.getInstance().getPhoneNumber(fragment.pendingContacts.get(position).getContactId()));
            fragment.onTaskDone();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
