/*
 * Handles a tap in the catalog popup list. It switches catalog only when a different row is
 * picked, then dismisses the popup, records the chosen catalog's title for tracking and stores the
 * new selected index.
 */
package com.ct.client.selfservice2;

import android.view.View;
import android.widget.AdapterView;

import com.ct.client.common.TrackingHelper;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final QueryCatelogFragment fragment;

    MenuItemClickListener(QueryCatelogFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        if(position != fragment.selectedIndex) {
            fragment.selectCatalog(position);
        }
        fragment.popupWindow.dismiss();
        // 统计被选中项
        TrackingHelper.trackCheckBtnClick((fragment.catalogs.get(position)).title);
        fragment.selectedIndex = position;
    }

};
