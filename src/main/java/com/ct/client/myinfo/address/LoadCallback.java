/*
 * Result of the address fetch. On success the fragment's list is replaced with the parsed
 * response, redrawn, and the empty view is updated. On failure a no-connection toast is shown and,
 * when the host activity is MyPromotionAliaActivity, that activity is asked to show another
 * fragment. Both paths do nothing once the fragment has no activity.
 */
package com.ct.client.myinfo.address;

import com.zentarel.client.R;
import com.ct.client.communication.response.GetConsigneeAddressResponse;
import com.ct.client.communication.response.model.GetConsigneeAddressItem;
import com.ct.client.communication.task.GetConsigneeAddressTask;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.promotion.MyPromotionAliaActivity;

import java.util.List;

class LoadCallback implements ResultCallback {
    private final AddressListFragment fragment;
    private final GetConsigneeAddressTask request;
    private final boolean showMessage;

    LoadCallback(AddressListFragment fragment, GetConsigneeAddressTask request, boolean showMessage) {
        this.fragment = fragment;
        this.request = request;
        this.showMessage = showMessage;
    }

    @Override
    public void onSuccess(Object data) {
        if (fragment.getActivity() == null)
            return;
        // Reapplies the caller's showMessage to the task before the result is handled.
        request.setShowLoading(showMessage);
        GetConsigneeAddressResponse response = (GetConsigneeAddressResponse) data;
        List<GetConsigneeAddressItem> list = response.items;
        // Passes whether the response held any item.
        BasePromotionFragment.setLoading(fragment.listView,
                list.size() > 0);
        // Cleared first because parseAddresses only appends.
        fragment.addresses.clear();
        fragment.parseAddresses(list);
        fragment.adapter.notifyDataSetChanged();
        fragment.updateEmptyView();
    }

    @Override
    public void onFailure(Object result) {
        if (fragment.getActivity() == null)
            return;
        request.setShowLoading(showMessage);
        fragment.showToast(fragment.getActivity().getResources()
                .getString(R.string.network_no_connect));
        BasePromotionFragment.setLoading(fragment.listView, false);
        if(fragment.getActivity() instanceof MyPromotionAliaActivity)
            ((MyPromotionAliaActivity)fragment.getActivity()).showFragment("airship");
    }
}
