package com.ct.client.promotion.pkg;

import android.view.View;
import android.widget.AdapterView;

/**
 * Hands the clicked position to selectPackageUni, then refreshes packageAdapter so every row redraws.
 */
class ItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final SelectPackageActivity activity;

    ItemClickListener(SelectPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectPackageUni(position);
        activity.packageAdapter.notifyDataSetChanged();
    }
}
