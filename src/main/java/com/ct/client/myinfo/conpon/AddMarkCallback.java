/*
 * Handles the reply to an add-mark request for a coupon sales item. On success it passes the new
 * mark id to the adapter and stores it on the item; on failure it redraws the adapter's rows and
 * shows a toast.
 */
package com.ct.client.myinfo.conpon;

import com.zentarel.client.R;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.response.AddMarkResponse;
import com.ct.client.communication.response.model.QuerySalesListByCouponItem;
import com.ct.client.communication.task.ResultCallback;

import java.util.ArrayList;
import java.util.List;

class AddMarkCallback implements ResultCallback {
    final SalesListAdapter host;
    final QuerySalesListByCouponItem item;

    AddMarkCallback(SalesListAdapter host, QuerySalesListByCouponItem item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void onSuccess(Object o) {
        AddMarkResponse response = (AddMarkResponse) o;
        List<String> ids = new ArrayList<String>();
        // The single new id is wrapped in a list because broadcastFavoriteCancel takes a list.
        // DelMarkCallback makes the same call with false.
        ids.add(response.markId);
        this.host.broadcastFavoriteCancel(ids, true);
        item.markId = response.markId;
    }

    @Override
    public void onFailure(Object o) {
        host.refresh();
        // A null failure object gets the no-connection string; otherwise the response's own
        // description is shown.
        if (null == o) {
            ToastUtil.show(this.host.context, this.host.context.getResources().getString(R.string.network_no_connect));
        } else {
            AddMarkResponse r = (AddMarkResponse) o;
            ToastUtil.show(this.host.context, r.getResultDesc());
        }
    }
}
