/*
 * Handles the reply to deleting one favourite. Success clears the item's mark id so the number
 * shows as not favourited and can be added again. Failure keeps the id, redraws, and shows either
 * a no-connection toast for a null error or the server's description. Nothing happens once the
 * fragment has lost its activity.
 */
package com.ct.client.promotion.phonenum;

import com.zentarel.client.R;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.response.DelMarkResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.phonenum.PhoneNumOrderInfo;

/**
 * 移除号码回调
 */
class DelFavoriteCallback implements ResultCallback {

    final PhoneNumFragment fragment;
    final PhoneNumOrderInfo item;

    DelFavoriteCallback(PhoneNumFragment fragment, PhoneNumOrderInfo item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onSuccess(Object result) {
        if (fragment.getActivity() != null) {
            DelMarkResponse response = (DelMarkResponse) result;
            // An empty summary is the state handleFavoriteChange requires before it sends another
            // add.
            item.summary = null;
            fragment.refreshAdapter();
        }
    }

    @Override
    public void onFailure(Object error) {
        if (fragment.getActivity() != null) {
            fragment.refreshAdapter();
            if (error == null) {
                ToastUtil.show(fragment.context, fragment.context.getResources().getString(R.string.network_no_connect));
            }
            else {
                DelMarkResponse response = (DelMarkResponse) error;
                ToastUtil.show(fragment.context, response.getResultDesc());
            }
        }
    }
}
