package com.ct.client.myinfo.conpon;

import android.view.View;

import com.ct.client.common.Logger;
import com.ct.client.communication.response.QuerySalesListByCouponResponse;
import com.ct.client.communication.response.model.QuerySalesListByCouponItem;
import com.ct.client.communication.task.ResultCallback;

import java.util.List;

/**
 * Applies the related-product reply for ConponDetailActivity. It appends the results to
 * salesItems, which SalesListAdapter reads. When the list is non-empty it shows the sales bar and
 * pads an odd count with a "shadow" item, then notifies the adapter and binds the grid's click
 * listener. An empty result hides the bar.
 */
class SalesListCallback implements ResultCallback {
    final ConponDetailActivity activity;

    SalesListCallback(ConponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        QuerySalesListByCouponResponse res = (QuerySalesListByCouponResponse) response;
        List<QuerySalesListByCouponItem> items = res.getDataLists();
        // The results are appended, not substituted, and this screen runs only one query.
        activity.salesItems.addAll(items);
        if (activity.salesItems.size() != 0) {//商品数量不为0显示关联销售bar
            activity.salesBarText.setVisibility(View.VISIBLE);
            // Example: 5 products get a sixth "shadow" entry, making 6, which the adapter draws as
            // an invisible cell.
            if (activity.salesItems.size() % 2 != 0) {//判断商品数量奇偶
                QuerySalesListByCouponItem item = new QuerySalesListByCouponItem();
                item.xspName = "shadow";
                activity.salesItems.add(item);
                Logger.debug("ctcdev", "add shadow, size--> " + activity.salesItems.size());
            }
            activity.adapter.notifyDataSetChanged();
            // The click listener is bound only after data exists, so SalesItemClickListener always
            // has items to index.
            activity.bindGridListener();
        } else {
            activity.salesBarText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(Object response) {
        activity.handleResponse(response);
    }
}
