package com.ct.client.promotion.pkg;

import android.view.View;
import android.widget.AdapterView;

/**
 * Hands the clicked position to access$1500, then refreshes packageAdapter so every row redraws.
 */
class ItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final SelectPackageActivity activity;

    ItemClickListener(SelectPackageActivity selectpackageactivity) {
        activity = selectpackageactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        activity.selectPackageUni(i);
        activity.packageAdapter.notifyDataSetChanged();
    }
}
