/*
 * Receives one page of the sales phone list and updates the fragment's paging state. On success it
 * appends a non-empty page and advances pageIndex, or sets pageIndex to -1 on an empty page, then
 * picks the footer text. On failure it shows the no-connection footer and a toast, and releases
 * both loading and the listUpdated lock so a retry can be sent.
 */
package com.ct.client.promotion.phone;

import android.view.View;
import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.communication.response.FilterSlsPrdListResponse;
import com.ct.client.communication.response.model.SlsPrdListItem;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.CustomToast;

import java.util.List;

class SalesPhoneLoadCallback implements ResultCallback {

    private final SalesPhoneFragment outer;

    SalesPhoneLoadCallback(SalesPhoneFragment fragment) {
        outer = fragment;
    }

    @Override
    public void onSuccess(Object response) {
        Logger.debug("Tam2", "成功");
        outer.loadingView.setVisibility(View.GONE);
        FilterSlsPrdListResponse result = (FilterSlsPrdListResponse) response;
        List<SlsPrdListItem> products = result.filterSlsPrdList;
        // 先恢复listview的状态，然后判断products是否为空，最后根据products是否为空来更新footer状态
        outer.gridView.finishLoading(false);
        // A null or empty page means no more data; only then is the loaded-all footer shown.
        outer.hasMore = products != null && products.size() != 0;

        //没有更多数据时显示提示footer

        outer.showFooter(R.string.emptyMsgWhenLoaded, !outer.hasMore);

        /**
         * 如果products不为空，先将products添加到当前的phoneList表中，然后根据products的大小判断时候加载完成。
         */
        if (products != null && products.size() > 0) {
            // After an earlier empty page the count starts over, so the first later page sets
            // pageIndex to 1.
            if(outer.pageIndex == -1) {
                outer.pageIndex = 0;
            }
            outer.pageIndex ++;
            outer.addPhones(products);
        } else {
            outer.pageIndex = -1;
        }

        /**
         * 已加载完且列表为空时显示空提示
         */
        if (outer.pageIndex == -1 && outer.phones.size() == 0) {
            // Replaces the loaded-all text with the empty-result message when nothing was found at
            // all.
            outer.showFooter(R.string.emptyMsgWhenLoadedAllForPhoneShop, true);
        }

        outer.gridView.finishLoading(true);
        // listUpdated is left for SalesPhoneUnlockRunnable, so after a non-empty page the next
        // load still waits 50 ms.
        outer.loading = false;
    }

    @Override
    public void onFailure(Object response) {
        outer.loadingView.setVisibility(View.GONE);
        outer.gridView.finishLoading(false);
        outer.showFooter(R.string.network_no_connect, true);
        if (outer.isAdded()) {
            CustomToast.makeText(outer.getActivity(),
                    outer.getResources().getString(R.string.network_no_connect), Toast.LENGTH_SHORT)
                    .show();
        }
        Logger.debug("Tam2", "网络异常");
        outer.loading = false;
        outer.listUpdated = false;
    }

}
