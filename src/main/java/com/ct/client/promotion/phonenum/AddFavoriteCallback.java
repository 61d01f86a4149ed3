/*
 * Handles the reply to a request to favourite one phone number. On success it stores the returned
 * mark id in the item's summary and redraws the list. On failure it redraws the list and shows a
 * toast. Both paths do nothing once the fragment has lost its activity.
 */
package com.ct.client.promotion.phonenum;

import com.zentarel.client.R;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.response.AddMarkResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.phonenum.PhoneNumOrderInfo;

/**
 * 添加号码收藏回调
 */
class AddFavoriteCallback implements ResultCallback {

    final PhoneNumFragment fragment;
    final PhoneNumOrderInfo item;

    AddFavoriteCallback(PhoneNumFragment fragment, PhoneNumOrderInfo item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onSuccess(Object result) {
        if (fragment.getActivity() != null) {
            AddMarkResponse response = (AddMarkResponse) result;
            // summary holds the favourite's mark id: handleFavoriteChange reads it to decide
            // between add and remove, and removeFavorite sends it back to delete the mark.
            item.summary = response.markId;
            fragment.refreshAdapter();
        }
    }

    @Override
    public void onFailure(Object error) {
        if (fragment.getActivity() != null) {
            fragment.refreshAdapter();
            // A null error shows the no-connection text; any other error is read as an
            // AddMarkResponse and its description is shown.
            if (error == null) {
                ToastUtil.show(fragment.context, fragment.context.getResources().getString(R.string.network_no_connect));
            }
            else {
                AddMarkResponse response = (AddMarkResponse) error;
                ToastUtil.show(fragment.context, response.getResultDesc());
            }
        }
    }
}
