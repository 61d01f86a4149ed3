/*
 * Handles the previous-month and next-month buttons of a MonthSwitchTabView. Each tap moves the
 * view's selectedIndex one step within its months list, refreshes the buttons and passes the new
 * index and month text to switchListener.
 */
package com.ct.client.widget;

import android.view.View;

import com.zentarel.client.R;

class MonthSwitchClickListener implements View.OnClickListener
{
    final MonthSwitchTabView tabView;

    MonthSwitchClickListener(MonthSwitchTabView view)
    {
        this.tabView = view;
    }

    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_pre_month:
                // Ignored on the first month, so the index never drops below 0 and no event fires.
                if (this.tabView.selectedIndex > 0)
                {
                    this.tabView.selectedIndex = (-1 + this.tabView.selectedIndex);
                    // The buttons are refreshed before the listener is notified, so they already
                    // match the new index when it runs.
                    this.tabView.updateButtons();
                    if (this.tabView.switchListener != null)
                        this.tabView.switchListener.onMonthSelected(this.tabView.selectedIndex,
                                (String) this.tabView.months.get(this.tabView.selectedIndex));
                }
                break;
            case R.id.btn_next_month:
                // Example: with 3 months, index 2 is the last and a tap does nothing, while index
                // 1 moves to 2.
                if (this.tabView.selectedIndex < -1 + this.tabView.months.size())
                {
                    this.tabView.selectedIndex = (1 + this.tabView.selectedIndex);
                    this.tabView.updateButtons();
                    if (this.tabView.switchListener != null)
                        this.tabView.switchListener.onMonthSelected(this.tabView.selectedIndex,
                                (String) this.tabView.months.get(this.tabView.selectedIndex));
                }
        }
    }
}
