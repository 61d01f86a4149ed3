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
    public void onMonthSwitch(int index, String billCycle) {
        // Keeps the pager page and currentIndex in step with the chosen month tab; billCycle is
        // not used.
        activity.billPager.setCurrentItem(index);
        activity.currentIndex = index;
    }

}
