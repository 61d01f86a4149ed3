/*
 * Runs HisBillAreaChart.layoutChart again on the thread that built the chart, for any message it
 * receives, whatever its what or contents.
 */
package com.ct.client.selfservice2.widget;

import android.os.Handler;
import android.os.Message;

/**
 * 账单面积图Handler
 */
class ChartHandler extends Handler {
    final HisBillAreaChart chart;

    ChartHandler(HisBillAreaChart theChat) {
        this.chart = theChat;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        chart.layoutChart();
    }
}
