/*
 * Handles the reply to removing one product's favorite mark. On success it clears the item's mark
 * id, so updateFavorite allows adding it again, and redraws the list. On failure it redraws the
 * list and shows a toast: the no-connection text when the response is null, otherwise the server's
 * result description. Nothing is done once the fragment has no activity.
 */
package com.ct.client.promotion.phone;

import com.zentarel.client.R;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.response.DelMarkResponse;
import com.ct.client.communication.response.model.SlsPrdListItem;
import com.ct.client.communication.task.ResultCallback;

class PhoneShopDelMarkCallback implements ResultCallback {

    final PhoneShopFragment fragment;
    final SlsPrdListItem item;

    PhoneShopDelMarkCallback(PhoneShopFragment f, SlsPrdListItem i) {
        fragment = f;
        item = i;
    }

    @Override
    public void onSuccess(Object response) {
        if (fragment.getActivity() == null) {
            return;
        }
        DelMarkResponse result = (DelMarkResponse) response;
        item.markId = null;
        fragment.refreshAdapter();
    }

    @Override
    public void onFailure(Object response) {
        if (fragment.getActivity() == null) {
            return;
        }
        // Redrawn before the toast so the cell shows the mark state it still has, since markId is
        // not touched on failure.
        fragment.refreshAdapter();
        if (response == null) {
            ToastUtil.showToast(fragment.getActivity(), fragment
                    .getActivity().getResources().getString(R.string.network_no_connect));
        } else {
            DelMarkResponse result = (DelMarkResponse) response;
            ToastUtil.showToast(fragment.getActivity(), result
                    .getResultDesc());
        }
    }

}
