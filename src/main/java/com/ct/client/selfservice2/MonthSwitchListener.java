/*
 * Keeps the history-bill pager in step with the month tabs. Picking a tab moves the ViewPager to
 * that position and records the position as currentPage.
 */
package com.ct.client.selfservice2;

import com.ct.client.widget.MonthSwitchTabView;

class MonthSwitchListener implements MonthSwitchTabView.OnMonthSwitchListener{
    final JfyHisBillActivity activity;

    MonthSwitchListener(JfyHisBillActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onMonthSelected(int position, String monthDate) {
		activity.viewPager.setCurrentItem(position);
		activity.currentPage = position;

	}}
