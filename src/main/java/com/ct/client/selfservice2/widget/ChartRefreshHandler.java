/*
 * Lowers the fourth plotted balance by one every two seconds until it is no longer positive,
 * recomputing the chart's stats, redrawing it and notifying updateHandler after each step.
 */
package com.ct.client.selfservice2.widget;

import android.os.Handler;
import android.os.Message;

/**
* 刷新图表
*/

class ChartRefreshHandler extends Handler {
    final AreaChartView chartView;

    ChartRefreshHandler(AreaChartView areaChartView) {
        this.chartView = areaChartView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Returning without rescheduling ends the chain.
        if (chartView.values[3] <= 0)
            return;
        chartView.values[3] -= 1;
        chartView.refreshHandler.sendEmptyMessageDelayed(0, 2000);

        chartView.computeStats();
        chartView.invalidate();

        chartView.updateHandler.sendEmptyMessage(0);
    }
}
