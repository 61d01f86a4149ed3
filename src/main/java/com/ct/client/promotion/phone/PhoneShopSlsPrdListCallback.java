/*
 * Applies the result of a product page request to PhoneShopAllProductsActivity. On success it
 * appends the returned items, updates hasMore and the page counter, and picks the footer message.
 * On failure it shows the no-connection footer and a toast. Both paths clear loading so that
 * loadNextPage can run again.
 */
package com.ct.client.promotion.phone;

import android.view.View;
import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.communication.response.FilterSlsPrdListResponse;
import com.ct.client.communication.response.model.SlsPrdListItem;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

import java.util.List;

class PhoneShopSlsPrdListCallback implements ResultCallback {

    final PhoneShopAllProductsActivity activity;

    PhoneShopSlsPrdListCallback(PhoneShopAllProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object newData) {

        Logger.debug("shop2", "成功");

        activity.loadingView.setVisibility(View.GONE);


        List<SlsPrdListItem> responseList = ((FilterSlsPrdListResponse) newData).filterSlsPrdList;

        activity.gridView.finishLoading(false);
        // A null or empty list means nothing more is left, and only then does the end message show
        // in the footer.
        activity.hasMore = responseList != null && responseList.size() != 0;
        activity.showFooterText(R.string.emptyMsgWhenLoaded, !activity.hasMore);
        //调用appendProducts添加数据
        if (responseList != null && responseList.size() > 0) {
            // -1 marks an earlier request that returned nothing, so a later non-empty page counts
            // again from 1.
            if (activity.pageNumber == -1) {
                activity.pageNumber = 0;
            }
            activity.pageNumber++;
            activity.appendProducts(responseList);
        } else {
            // Marks the end, which stops loadNextPage from requesting more until resetSearch sets
            // the counter to 0.
            activity.pageNumber = -1;
        }

        // When a search finds nothing at all, the dedicated empty-list message replaces the end
        // message.
        if (activity.pageNumber == -1 && activity.products.size() == 0) {
            activity.showFooterText(
                    R.string.emptyMsgWhenLoadedAllForPhoneShop, true);
        }

        activity.gridView.finishLoading(true);
        activity.loading = false;
    }

    @Override
    public void onFailure(Object newData) {
        activity.loadingView.setVisibility(View.GONE);

        activity.gridView.finishLoading(false);
        activity.showFooterText(R.string.network_no_connect, true);
        ToastUtil.makeText(
                activity.context,
                activity.getResources().getString(
                        R.string.network_no_connect), Toast.LENGTH_SHORT)
                .show();
        Logger.debug("shop2", "网络异常");
        activity.loading = false;
        // The no-connection footer text set here is what PhoneShopItemClickListener matches to
        // retry on a tap.
        activity.listUpdated = false;
    }

}
