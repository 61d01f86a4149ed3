package com.ct.client.myinfo.conpon;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handles a choice in the type popup. It resets paging, closes the popup, refreshes the adapter
 * when the choice changed, and keeps the position for the next opening.
 */
class FilterTypeItemClickListener implements AdapterView.OnItemClickListener {
    final ConponActivity activity;
    FilterTypeItemClickListener(ConponActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // A new choice puts the coupon query back on its first page.
        activity.pageNo = 1;
        activity.filterTypePopup.dismiss();
        // The check must run before selectedTypePosition is overwritten, or it would always match.
        if (position != activity.selectedTypePosition) {
            activity.typeAdapter.notifyDataSetChanged();
        }
        activity.selectedTypePosition = position;
    }
}
