/*
 * Acts on the server's answer about a favorited number. When isSaling reports true, the number's
 * detail page opens; otherwise the row is marked checked and the counts go out with code 2.
 * Failures only show a toast.
 */
package com.ct.client.myinfo.favorite;

import com.zentarel.client.R;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.response.GetNumProudInfoResponse;
import com.ct.client.communication.task.ResultCallback;

class ProductCheckCallback implements ResultCallback {
    final NumberFavoriteAdapter host;
    final int position;

    ProductCheckCallback(NumberFavoriteAdapter host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onSuccess(Object o) {
        // On success, any object that is not a GetNumProudInfoResponse is ignored.
        if (o instanceof GetNumProudInfoResponse) {
            GetNumProudInfoResponse res = (GetNumProudInfoResponse) o;
            if (res.isSaling()) {
                host.openNumberDetail(host.getNumberItem(position));
            } else {
                host.checkedStates.put(position, true);
                host.sendSelectionCount(2);
            }
        }
    }

    @Override
    public void onFailure(Object o) {
        // A null failure object gets the no-connection message; otherwise the response's own
        // description is shown. Check state is left as it was.
        if (null == o) {
            ToastUtil.show(host.context, host.context.getResources().getString(R.string.network_no_connect));
        } else {
            GetNumProudInfoResponse res = (GetNumProudInfoResponse) o;
            ToastUtil.show(host.context, res.getResultDesc());
        }
    }
}
