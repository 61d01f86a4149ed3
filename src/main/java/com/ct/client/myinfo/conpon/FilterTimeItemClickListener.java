/*
 * Handles a choice in the time popup. It closes the popup and refreshes the adapter when the
 * choice changed. It then restarts the coupon query from page 1, records the position and shows
 * the chosen label.
 */
package com.ct.client.myinfo.conpon;

import android.view.View;
import android.widget.AdapterView;

class FilterTimeItemClickListener implements AdapterView.OnItemClickListener {
    final ConponActivity activity;
    FilterTimeItemClickListener(ConponActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.filterTimePopup.dismiss();
        // This compares against the old position, which is overwritten only after the reload
        // starts.
        if (position != activity.selectedTimePosition) {
            activity.timeAdapter.notifyDataSetChanged();
        }
        // Example: the second entry, position 1, stores "1".
        activity.queryCategory = "" + position;
        activity.pageNo = 1;
        // Page 1's results replace items in CouponListCallback.
        activity.loadCouponList();
        activity.selectedTimePosition = position;
        activity.timeText.setText(activity.timeItems.get(position) + "");
    }
}
