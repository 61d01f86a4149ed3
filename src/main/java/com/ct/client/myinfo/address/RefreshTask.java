/*
 * Runnable given to the list binding; it reloads the addresses without the loading view.
 */
package com.ct.client.myinfo.address;

class RefreshTask implements Runnable {
    private final AddressListFragment fragment;

    RefreshTask(AddressListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadAddresses(false);
    }
}
