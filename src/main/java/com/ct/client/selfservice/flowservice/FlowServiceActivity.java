/*
 * Screen that shows this month's data usage. onCreate checks login, binds the views and starts
 * QueryPpaccuFlowInfoTask, whose FlowQueryCallback writes results straight into the
 * package-private fields declared here. The share button opens a web page built from avgFlow. The
 * buy button goes either to the usage helper or to recharge, depending on the buyMode that the
 * callback sets.
 */
package com.ct.client.selfservice.flowservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.common.Toolkits;
import com.ct.client.common.DateUtil;
import com.ct.client.common.webview.CommWebkitActivity;
import com.ct.client.communication.task.QueryPpaccuFlowInfoTask;
import com.ct.client.recharge.ReChargeMainActivity;
import com.ct.client.selfservice.flowservice.widget.FlowCircleSimple;
import com.ct.client.selfservice.flowservice.widget.FlowTableInfo;
import com.ct.client.widget.TipForChargingOff.TipType;

import java.util.Locale;

public class FlowServiceActivity extends MyActivity {

	FlowCircleSimple flowCircle;
	TextView flowBtnText;
	FlowTableInfo dateUsedTable;
	FlowTableInfo nowUsedTable;
	FlowTableInfo feeLeftTable;
	FlowTableInfo flow3gTotalTable;
	FlowTableInfo dateBeuseTable;
	TextView warningText;
	float avgFlow;
	/**
	 * Starts at 1, so tapping the button before the query answers goes to recharge.
	 */
	int buyMode = 1; // 0:查看流量用处；1：购买流量卡

	private TextView queryNumText;
	private TextView queryTimeText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flowservice);
		// The layout is set first, but without a login the activity finishes before any view is
		// bound or any query is started.
		if (!checkLogin()) {
			finish();
			return;
		}

		warningText = (TextView) findViewById(R.id.tv_warning);
		queryNumText = (TextView) findViewById(R.id.query_num);
		queryNumText.setText("查询号码：" + MyApplication.commManager.phoneNumber);

		queryTimeText = (TextView) findViewById(R.id.query_time);
		queryTimeText.setText("查询日期：" + DateUtil.getCurrentDate());

		flowCircle = (FlowCircleSimple) findViewById(R.id.flow_circle_simple);

		flowBtnText = (TextView) findViewById(R.id.tv_flow_btn);
		dateUsedTable = (FlowTableInfo) findViewById(R.id.flow_date_used);
		nowUsedTable = (FlowTableInfo) findViewById(R.id.flow_now_used);
		flow3gTotalTable = (FlowTableInfo) findViewById(R.id.flow_3g_total);
		feeLeftTable = (FlowTableInfo) findViewById(R.id.flow_fee_left);
		dateBeuseTable = (FlowTableInfo) findViewById(R.id.flow_date_beuse);

		// Runs after every table and the circle are bound, because the callback writes to them.
		loadFlowInfo();
		
		//加载非直达厅相关信息		
		Toolkits.showChargingOffTip(findViewById(R.id.tipForChargingOff), TipType.INDIRECT);
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}
	

	private void loadFlowInfo() {
		QueryPpaccuFlowInfoTask queryTask = new QueryPpaccuFlowInfoTask(activity);
		queryTask.setShowLoading(true);
		queryTask.setCallback(new FlowQueryCallback(this));
		queryTask.start();
	}

	public void onShare(View v) {
		Intent intent = new Intent(activity, CommWebkitActivity.class);
		// avgFlow stays 0 until the usage query succeeds, so an early share sends 0.00.
		Logger.debug("Request", "http://share.example:8080/flowshare.do?avgFlow=" + String.format("%.2f", avgFlow));
		intent.putExtra("TITLE", "我的流量诊断");
		intent.putExtra("URL", "http://share.example:8080/flowshare.do?avgFlow=" + String.format("%.2f", avgFlow));
		activity.startActivity(intent);
	}

	public void onBuyFlow(View v) {
		if (buyMode == 0) {
			// 去流量小助手
			Intent intent = new Intent(activity, FlowUsageHelperActivity.class);
			intent.putExtra("TIME", System.currentTimeMillis());
			// An empty URL makes the helper hide its tip bar.
			intent.putExtra("URL", "");
			// These totals come from the shared comm manager, not from this screen's query result.
			intent.putExtra("TOTAL_NUM", getTotalFlowGb());
			intent.putExtra("LEFT_NUM", getLeftFlowGb());
			startActivity(intent);
		} else {
			// 去充值购买流量
			ReChargeMainActivity.startPageOne(activity);
		}
	}

	/**
	 * The usage answer's total (KB) is parsed and divided by 1024 into the helper's MB, so "2048"
	 * gives "2.00". A null or unparsable value gives "-", which the helper screen reads as 0.
	 */
	public static String getTotalFlowGb() {
		String total = "-";
		try {
			total = String.format(Locale.US, "%.2f", Float.valueOf(MyApplication.commManager.flowAccAmount) / 1024);
		} catch (Exception e) {
		}
		return total;
	}

	/**
	 * Left is total minus used, both parsed from the comm manager, divided by 1024 and shown with
	 * two decimals. Locale.US keeps a dot so the helper's Float.valueOf can parse it: 3072 and
	 * 1024 give "2.00". Either value null or unparsable leaves "-".
	 */
	public static String getLeftFlowGb() {
		String total = "-";
		try {
			total = String.format(Locale.US, "%.2f", (Float.valueOf(MyApplication.commManager.flowAccAmount) - Float.valueOf(MyApplication.commManager.flowUsedAmount)) / 1024);
		} catch (Exception e) {
		}
		return total;
	}
}
