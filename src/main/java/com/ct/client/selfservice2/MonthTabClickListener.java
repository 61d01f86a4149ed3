/*
 * Opens JfyHisBillActivity on a click on one of the HisBillAreaChart month tabs. It maps the
 * clicked view id to a page index and passes it as the "currentPage" extra, starting the activity
 * from chart.context.
 */
package com.ct.client.selfservice2;

import android.content.Intent;
import android.view.View;

import com.ct.client.R;

/**
 * 月份标签的点击监听器，打开对应月份的历史账单
 */
class MonthTabClickListener implements View.OnClickListener {
    final HisBillAreaChart chart;

    MonthTabClickListener(HisBillAreaChart chart) {
        this.chart = chart;
    }

    @Override
    public void onClick(View v) {
        // Ids tv_month02 to tv_month06 map to 1 through 5. Any other id keeps 0.
        int selectedIndex = 0;
        switch (v.getId()) {
            case R.id.tv_month02:
                selectedIndex = 1;
                break;
            case R.id.tv_month03:
                selectedIndex = 2;
                break;
            case R.id.tv_month04:
                selectedIndex = 3;
                break;
            case R.id.tv_month05:
                selectedIndex = 4;
                break;
            case R.id.tv_month06:
                selectedIndex = 5;
                break;
        }
        Intent intent = new Intent(chart.context, JfyHisBillActivity.class);
        intent.putExtra("currentPage", selectedIndex);
        chart.context.startActivity(intent);
    }
}
