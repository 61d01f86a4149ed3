/*
 * Result of a server delete. On success the address is removed from the list and, if it was the
 * default, another entry is promoted, and that entry's save redraws the list. On failure a
 * no-connection toast is shown.
 */
package com.ct.client.myinfo.address;

import com.zentarel.client.R;
import com.ct.client.communication.task.ResultCallback;

class DeleteCallback implements ResultCallback {
    private final Address address;
    private final AddressListFragment fragment;

    DeleteCallback(AddressListFragment fragment, Address address) {
        this.fragment = fragment;
        this.address = address;
    }

    @Override
    public void onSuccess(Object data) {
        if (fragment.getActivity() == null)
            return;
        boolean isDefault = address.isDefault();
        fragment.addresses.remove(address);
        // If the list is now empty, markFirstAsDefault flags nothing.
        if (isDefault) {
            fragment.markFirstAsDefault(null);
        } else {
            fragment.adapter.notifyDataSetChanged();
        }
        fragment.updateEmptyView();
    }

    @Override
    public void onFailure(Object result) {
        if (fragment.getActivity() == null)
            return;
        fragment.showToast(fragment.getActivity().getResources()
                .getString(R.string.network_no_connect));
    }
}
