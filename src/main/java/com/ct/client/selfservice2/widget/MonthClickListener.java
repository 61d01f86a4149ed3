/*
 * Opens the history bill activity at the page of the clicked month label: month01 maps to index 0
 * and month06 to index 5, passed as the "currentPage" extra. Any other view id also falls back to
 * index 0.
 */
package com.ct.client.selfservice2.widget;

import android.content.Intent;
import android.view.View;

import com.zentarel.client.R;
import com.ct.client.selfservice2.JfyHisBillActivity;

/**
 * 月份点击事件监听器
 */
class MonthClickListener implements View.OnClickListener {

    final HisBillAreaChart chart;

    MonthClickListener(HisBillAreaChart theChart) {
        this.chart = theChart;
    }

    @Override
    public void onClick(View view) {
        int index = 0;
        switch (view.getId()) {
        case R.id.tv_month02:
            index = 1;
            break;
        case R.id.tv_month03:
            index = 2;
            break;
        case R.id.tv_month04:
            index = 3;
            break;
        case R.id.tv_month05:
            index = 4;
            break;
        case R.id.tv_month06:
            index = 5;
            break;
        }

        Intent intent = new Intent(chart.context, JfyHisBillActivity.class);
        intent.putExtra("currentPage", index);
        // Starts the activity from the chart's own context field.
        chart.context.startActivity(intent);
    }
}
