/*
 * Clears the fragment's listUpdated lock; addPhones posts it to run 50 ms after a page is added.
 */
package com.ct.client.promotion.phone;

class SalesPhoneUnlockRunnable implements Runnable {

    private final SalesPhoneFragment outer;

    SalesPhoneUnlockRunnable(SalesPhoneFragment fragment) {
        outer = fragment;
    }

    @Override
    public void run() {
        outer.listUpdated = false;
    }
}
