/*
 * Keeps the history bill pager in step with the month tabs: the selected tab index moves the
 * ViewPager and is saved as currentPage.
 */
package com.ct.client.selfservice2;

import com.ct.client.widget.MonthSwitchTabView;

class HisBillMonthSwitchListener implements MonthSwitchTabView.OnMonthSwitchListener {
    final JfyHisBillActivity activity;

    HisBillMonthSwitchListener(JfyHisBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMonthSelected(int position, String month) {
        activity.viewPager.setCurrentItem(position);
        activity.currentPage = position;
    }
};
