/*
 * On each click, toggles the history-bill section of a JfyBillInfoActivity and swaps the
 * imgShowHisBill icon to match the new state.
 */
package com.ct.client.selfservice2;

import android.view.View;

import com.zentarel.client.R;

class HisBillToggleListener implements View.OnClickListener {
    
    HisBillToggleListener(JfyBillInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // isShown is true only when the view and all its ancestors are visible and attached, so a
        // hidden parent also makes this click take the show branch.
        if (activity.llHisBill.isShown()) {
            activity.llHisBill.setVisibility(View.GONE);
            activity.imgShowHisBill
                    .setImageResource(R.drawable.ic_search_hisbill_no_show);
        } else {
            activity.llHisBill.setVisibility(View.VISIBLE);
            activity.imgShowHisBill
                    .setImageResource(R.drawable.ic_search_hisbill_show);
        }
    }
    final JfyBillInfoActivity activity;
}
