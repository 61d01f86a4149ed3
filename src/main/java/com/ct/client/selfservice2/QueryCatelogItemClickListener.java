package com.ct.client.selfservice2;

import android.view.View;
import android.widget.AdapterView;

/**
 * Picks a catalog from the title popup. The popup lists the catalogs in order, so the position
 * indexes catelogs.
 */
class QueryCatelogItemClickListener implements AdapterView.OnItemClickListener {
    final QueryCatelogActivity activity;

    QueryCatelogItemClickListener(QueryCatelogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position != activity.currentIndex) {
            activity.selectCatelog(position);
        }
        activity.popupWindow.dismiss();
    }
}
