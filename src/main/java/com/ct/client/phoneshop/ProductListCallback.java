/*
 * Handles one page of the product-list request. It updates the fragment's total count, appends any
 * returned items, tells the pull-down view whether loading is complete and hides its footer when
 * it is, then refreshes the adapter. On failure it shows a short network toast, but only while the
 * fragment is still attached to an activity.
 */
package com.ct.client.phoneshop;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.ct.client.R;
import com.ct.client.communication.response.FilterSlsPrdListResponse;
import com.ct.client.communication.response.model.SlsPrdListItem;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.CustomToast;

import java.util.List;

/**
 * 商城产品列表回调
 */
class ProductListCallback implements ResultCallback {
    final ProductListFragment fragment;

    ProductListCallback(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object object) {
        FilterSlsPrdListResponse resp = (FilterSlsPrdListResponse) object;
        final List<SlsPrdListItem> items = resp.filterSlsPrdList;
        try {
            // If totalCount cannot be parsed, the exception is swallowed and the previous total
            // stays in place.
            fragment.totalCount = Integer.valueOf(resp.totalCount);
        } catch (Exception e) {

        }
        if (items != null && items.size() > 0) {
            fragment.appendProducts(items);
        }
        fragment.pullDownView.notifyLoadMoreComplete(fragment.isAllLoaded());
        fragment.pullDownView.setFooterHidden(fragment.isAllLoaded());
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Object object) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            CustomToast.createToast(activity,
                    fragment.getResources().getString(R.string.network_no_connect),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
