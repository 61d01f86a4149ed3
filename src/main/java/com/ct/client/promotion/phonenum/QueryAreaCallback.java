/*
 * Receives the 4G area list from the server and caches it in LocatinListActivity.cachedResponse so
 * later loadAreaInfo calls skip the request. It then shows the list's top tip and checks whether
 * the current area is supported.
 */
package com.ct.client.promotion.phonenum;

import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.response.Qry4gNumAreaResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.phonenum.LocatinListActivity;

/**拉取地区列表回调*/
class QueryAreaCallback implements ResultCallback {

    final PhoneNumFragment fragment;

    QueryAreaCallback(PhoneNumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {

        if (fragment.getActivity() != null) {
            Qry4gNumAreaResponse response = (Qry4gNumAreaResponse) result;
            LocatinListActivity.cachedResponse = response;
            fragment.showTip(!StringUtils.isEmpty(LocatinListActivity.cachedResponse.toptip));
            fragment.handleAreaResponse(LocatinListActivity.cachedResponse);
        }
    }

    /**
     * Failure leaves the cache as it was, so a later loadAreaInfo call with an empty cache asks
     * the server again.
     */
    @Override
    public void onFailure(Object error) {
    }

}
