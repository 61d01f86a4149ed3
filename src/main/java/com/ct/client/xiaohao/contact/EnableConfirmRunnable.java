/*
 * Re-enables the confirm button; launchPicker posts it 500 ms after disabling it.
 */
package com.ct.client.xiaohao.contact;

class EnableConfirmRunnable implements Runnable {
    final ContactsFragment fragment;

    EnableConfirmRunnable(ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.confirmButton.setEnabled(true);
    }
}
