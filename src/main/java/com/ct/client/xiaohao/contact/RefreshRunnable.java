/*
 * Pool task that reports one finished unit of work to ContactsFragment.onTaskDone, printing and
 * swallowing any exception it throws.
 */
package com.ct.client.xiaohao.contact;

class RefreshRunnable implements Runnable {
    final ContactsFragment fragment;

    RefreshRunnable(ContactsFragment contactsFragment) {
        this.fragment = contactsFragment;
    }

    @Override
    public void run() {
        try {
            this.fragment.onTaskDone();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
