/*
 * Handles the reply to a delete-favorite request started by ProductGridAdapter.removeFavorite,
 * which passes in the same one-entry list of mark ids it sent. On success the product's markId is
 * cleared and that list is broadcast with the added flag false. On failure the grid is redrawn so
 * the toggled heart falls back to the still-set markId, and a toast gives the reason.
 */
package com.ct.client.promotion.phone;

import com.zentarel.client.R;
import com.ct.client.communication.response.DelMarkResponse;
import com.ct.client.communication.response.model.SlsPrdListItem;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

import java.util.List;

class DelFavoriteCallback implements ResultCallback {
    final ProductGridAdapter adapter;
    final SlsPrdListItem item;
    /**
     * The list that was sent in the delete request, reused as the broadcast payload.
     */
    final List markIds;

    DelFavoriteCallback(ProductGridAdapter adapter, SlsPrdListItem item, List list) {
        this.adapter = adapter;
        this.item = item;
        this.markIds = list;
    }

    @Override
    public void onSuccess(Object result) {
        DelMarkResponse response = (DelMarkResponse) result;
        // A null markId makes getView show the heart unselected on the next redraw.
        this.item.markId = null;
        adapter.sendFavoriteBroadcast(markIds, false);
    }

    @Override
    public void onFailure(Object result) {
        adapter.refresh();
        if (result == null) {
            ToastUtil.show(adapter.context, adapter.context.getResources().getString(R.string.network_no_connect));
        }
        else {
            DelMarkResponse response = (DelMarkResponse) result;
            ToastUtil.show(adapter.context, response.getResultDesc());
        }
    }
}
