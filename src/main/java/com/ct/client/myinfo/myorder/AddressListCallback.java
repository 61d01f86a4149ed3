package com.ct.client.myinfo.myorder;

import android.view.View;

import com.zentarel.client.R;
import com.ct.client.communication.response.GetConsigneeAddressResponse;
import com.ct.client.communication.response.model.GetConsigneeAddressItem;
import com.ct.client.communication.task.ResultCallback;

import java.util.List;

/**
 * Rebuilds the MyAddressActivity address screen from a GetConsigneeAddressResponse. On success it
 * switches between the empty-state text and the list. It keeps the adapter's selected position
 * inside the new list size, then replaces addressList and refreshes the adapter. On failure it
 * hides both panels and shows the network_no_connect toast.
 */
class AddressListCallback implements ResultCallback {

    final MyAddressActivity activity;

    AddressListCallback(MyAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        activity.updateEditPanel();
        GetConsigneeAddressResponse response = (GetConsigneeAddressResponse) object;
        List<GetConsigneeAddressItem> list = response.items;
        if (list.size() == 0) {
            activity.emptyAddressText.setVisibility(View.VISIBLE);
            activity.addressListView.setVisibility(View.GONE);
            activity.selectAddressLayout.setVisibility(View.GONE);
            activity.editAddressLayout.setVisibility(View.GONE);
        } else {
            activity.emptyAddressText.setVisibility(View.GONE);
            activity.addressListView.setVisibility(View.VISIBLE);
            activity.updateEditPanel();
        }
        // The selection is clamped before the list is reloaded. With 3 items and selected position
        // 3, it resets to 0 and shows the default. An empty list resets too, since 0 >= 0.
        if (activity.adapter.getSelectedPosition() >= list.size()) {
            activity.adapter.setSelectedPosition(0);
            activity.adapter.setShowDefault(true);
        }
        // The old entries are cleared first, so loadAddresses adds to an empty list and no
        // duplicates remain.
        activity.addressList.clear();
        activity.loadAddresses(list);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Object object) {
        activity.selectAddressLayout.setVisibility(View.GONE);
        activity.editAddressLayout.setVisibility(View.GONE);
        activity.showShortToast(activity.getResources().getString(R.string.network_no_connect));
    }
}
