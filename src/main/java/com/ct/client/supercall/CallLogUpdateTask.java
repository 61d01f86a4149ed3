/*
 * Runnable that reinitialises the given dial page first, then has the activity's picker controller
 * update the advance button from that page.
 */
package com.ct.client.supercall;

class CallLogUpdateTask implements Runnable {

    final CallLogActivity activity;
    final DialPadPage item;

    CallLogUpdateTask(CallLogActivity activity, DialPadPage item) {

        this.activity = activity;
        this.item = item;
    }

    @Override
    public void run() {

        item.initDialPage();

        activity.pickerController.update(activity.advanceButton, item);
    }
}
