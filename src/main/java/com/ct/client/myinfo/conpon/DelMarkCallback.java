/*
 * Handles the reply to a delete-mark request for a coupon sales item. Success clears the item's
 * mark id and gives the adapter the deleted ids; failure redraws the adapter's rows and shows the
 * server's message or a no-connection notice.
 */
package com.ct.client.myinfo.conpon;

import com.zentarel.client.R;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.response.DelMarkResponse;
import com.ct.client.communication.response.model.QuerySalesListByCouponItem;
import com.ct.client.communication.task.ResultCallback;

import java.util.List;

class DelMarkCallback implements ResultCallback {
    final SalesListAdapter host;
    final QuerySalesListByCouponItem item;
    final List items;

    DelMarkCallback(SalesListAdapter host, QuerySalesListByCouponItem item, List items) {
        this.host = host;
        this.item = item;
        this.items = items;
    }

    @Override
    public void onSuccess(Object o) {
        DelMarkResponse r = (DelMarkResponse) o;
        // markId is cleared before the broadcast, which is the reverse of AddMarkCallback: that
        // class broadcasts first and sets markId afterwards.
        item.markId = null;
        this.host.broadcastFavoriteCancel(items, false);
    }

    @Override
    public void onFailure(Object o) {
        host.refresh();
        if (null == o) {
            ToastUtil.show(this.host.context, this.host.context.getResources().getString(R.string.network_no_connect));
        } else {
            DelMarkResponse r = (DelMarkResponse) o;
            ToastUtil.show(this.host.context, r.getResultDesc());
        }
    }
}
