/*
 * Handles the reply to adding one product to favorites from the phone shop list. On success it
 * stores the returned mark id on the item, and a set markId is what makes updateFavorite treat the
 * item as already favorited; it then redraws the list. On failure it redraws the list and shows a
 * toast. Both paths do nothing once the fragment has no activity.
 */
package com.ct.client.promotion.phone;

import com.zentarel.client.R;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.response.AddMarkResponse;
import com.ct.client.communication.response.model.SlsPrdListItem;
import com.ct.client.communication.task.ResultCallback;

class PhoneShopAddMarkCallback implements ResultCallback {

    final PhoneShopFragment fragment;
    final SlsPrdListItem item;

    PhoneShopAddMarkCallback(PhoneShopFragment f, SlsPrdListItem i) {
        fragment = f;
        item = i;
    }

    @Override
    public void onSuccess(Object response) {
        // Skipped once the fragment is detached, so a reply that arrives late leaves markId unset.
        if (fragment.getActivity() == null) {
            return;
        }
        AddMarkResponse result = (AddMarkResponse) response;
        item.markId = result.markId;
        fragment.refreshAdapter();

    }

    @Override
    public void onFailure(Object response) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.refreshAdapter();
        // A null response is treated as no network connection; otherwise the server's own result
        // description is shown.
        if (response == null) {
            ToastUtil.showToast(fragment.getActivity(), fragment
                    .getActivity().getResources().getString(R.string.network_no_connect));
        } else {
            AddMarkResponse result = (AddMarkResponse) response;
            ToastUtil.showToast(fragment.getActivity(), result
                    .getResultDesc());
        }
    }

}
