/*
 * A Handler that calls layoutChart on its chart for every message it receives, whatever the
 * message contains. The no-argument Handler constructor binds it to the Looper of the thread that
 * creates it.
 */
package com.ct.client.selfservice2;

import android.os.Handler;
import android.os.Message;

/**
 * 通过handler来  更新  统计条形图 
 */
class ChartRefreshHandler extends Handler {
	final HisBillAreaChart chart;  //要刷新的图表

	ChartRefreshHandler(HisBillAreaChart chart) {
		this.chart = chart;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		chart.layoutChart();
	}
}
