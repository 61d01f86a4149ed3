/*
 * Handles the reply to an add-favorite request started by ProductGridAdapter.addFavorite. On
 * success it stores the returned markId on the product and broadcasts it as added. On failure it
 * redraws the grid so the heart icon, already toggled by the click, goes back to match the item's
 * unchanged markId, then shows a toast.
 */
package com.ct.client.promotion.phone;

import com.zentarel.client.R;
import com.ct.client.communication.response.AddMarkResponse;
import com.ct.client.communication.response.model.SlsPrdListItem;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

class AddFavoriteCallback implements ResultCallback {
    final ProductGridAdapter adapter;
    final SlsPrdListItem item;

    AddFavoriteCallback(ProductGridAdapter adapter, SlsPrdListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onSuccess(Object result) {
        AddMarkResponse response = (AddMarkResponse) result;
        // Setting markId here makes later redraws show the heart as selected, and gives
        // removeFavorite the id it sends for deletion.
        this.item.markId = response.markId;
        List<String> markIds = new ArrayList<String>();
        markIds.add(response.markId);
        adapter.sendFavoriteBroadcast(markIds, true);
    }

    @Override
    public void onFailure(Object result) {
        adapter.refresh();
        // A null result is shown as no network connection; otherwise the response's own
        // description is shown.
        if (result == null) {
            ToastUtil.show(adapter.context, adapter.context.getResources().getString(R.string.network_no_connect));
        }
        else {
            AddMarkResponse response = (AddMarkResponse) result;
            ToastUtil.show(adapter.context, response.getResultDesc());
        }
    }
}
