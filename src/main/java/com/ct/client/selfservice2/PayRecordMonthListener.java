/*
 * Keeps the pay record pager in step with the month tab. Picking a month moves the ViewPager to
 * the same position and records it as the activity's current page; picking the month already
 * current does nothing.
 */
package com.ct.client.selfservice2;

import com.ct.client.common.Logger;
import com.ct.client.widget.MonthSwitchTabView;

class PayRecordMonthListener implements MonthSwitchTabView.OnMonthSwitchListener {
    final PayRecordActivity activity;

    PayRecordMonthListener(PayRecordActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onMonthSelected(int position, String tag) {
        if(this.activity.currentPage != position) {
            Logger.log("lhx", " monthview OnMonthChangeLinstener: " + position + "; " + tag+", mCurrentPage="+this.activity.currentPage);
            this.activity.viewPager.setCurrentItem(position);
            this.activity.currentPage = position;
        }
    }
};
