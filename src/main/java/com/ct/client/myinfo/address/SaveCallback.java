/*
 * Result of saving an address with ModifyAddressTask. On success the returned id is stored, and
 * the address is flagged default and made the only default at the top of the list. On failure its
 * flag is set to "0", and the list is redrawn with a toast only when showMessage is set.
 */
package com.ct.client.myinfo.address;

import com.ct.client.communication.response.ModifyComConsigneeAddressResponse;
import com.ct.client.communication.task.ResultCallback;

class SaveCallback implements ResultCallback {
    private final Address address;
    private final boolean showMessage;
    private final AddressListFragment fragment;
    
    SaveCallback(AddressListFragment fragment,Address address,boolean showMessage) {
        this.fragment = fragment;
        this.address = address;
        this.showMessage = showMessage;
    }

    @Override
    public void onSuccess(Object data) {
        if (fragment.getActivity() == null)
            return;
        ModifyComConsigneeAddressResponse response = (ModifyComConsigneeAddressResponse) data;
        address.addressId = response.addressId;
        // Flagged "1" regardless of the flag that was sent.
        address.defaultFlag=""+Address.toFlag(true);
        fragment.adapter.setDefaultAddress(address);
        if (showMessage){
            fragment.showToast("地址修改成功");
        }
    }

    @Override
    public void onFailure(Object result) {
        if (fragment.getActivity() == null)
            return;
        address.defaultFlag=""+Address.toFlag(false);
        if (showMessage) {
            fragment.adapter.notifyDataSetChanged();
            fragment.showToast("地址修改失败啦，再试试吧");
        }
    }
}
