package com.ct.client.selfservice2;

import com.ct.client.widget.MonthSwitchTabView;

/**
 * 账单界面顶部月份切换监听
 */
class JfyHisBillMonthListener implements MonthSwitchTabView.OnMonthSwitchListener {

    final JfyHisBillActivity activity;

    JfyHisBillMonthListener(JfyHisBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMonthSelected(int index, String billCycle) {
        // Keeps the pager page and currentPage in step with the chosen month tab; billCycle is
        // not used.
        activity.viewPager.setCurrentItem(index);
        activity.currentPage = index;
    }

}
