/*
 * Shows a pull-to-refresh list of successful bean income records. The caller starts it through
 * start with a type code and a time range. onCreate wires the refresh layout and the adapter,
 * turns the intent extras into a RecommendType, then requests page pageIndex through HdIncomeTask.
 * RevenueDetailsCallback handles the result, and RevenueRefreshListener handles pulls.
 */
package com.ct.client.myinfo.points.happybeans;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.zentarel.client.R;
import com.ct.client.common.MyFragmentActivity;
import com.ct.client.communication.CardAndRegionConfig.TransactionStatus;
import com.ct.client.communication.CardAndRegionConfig.RecommendType;
import com.ct.client.communication.response.model.MyHdIncomeItem;
import com.ct.client.communication.task.HdIncomeTask;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.pullToRefresh.PullToRefreshLayout;
import com.ct.client.widget.pullToRefresh.PullableListView;

import java.util.ArrayList;
import java.util.List;

public class RevenueDetailsActivity extends MyFragmentActivity {

	PullToRefreshLayout refreshLayout;
	RevenueDetailsAdapter revenueAdapter;
	/**
	 * The same list instance is handed to the adapter, so records added to revenueItems are the
	 * ones the list shows.
	 */
	List<MyHdIncomeItem> revenueItems = new ArrayList<MyHdIncomeItem>();
	boolean loading = false;
	int pageIndex = 1;
	private PullableListView listView;
	private String startTime = "", endTime = "", type = "";
	private RecommendType typeEnum = RecommendType.ALL;
	private ResultCallback loadCallback = new RevenueDetailsCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_revenue_details);
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.rd_pulltotefresh);
		refreshLayout.setOnRefreshListener(new RevenueRefreshListener(
				this));
		revenueAdapter = new RevenueDetailsAdapter(this, revenueItems);
		listView = (PullableListView) findViewById(R.id.lv_revenue_details_list);
		listView.setAdapter(revenueAdapter);
		// The intent must be parsed before the request, because the task reads typeEnum, startTime
		// and endTime.
		parseIntentParams();
		requestRevenueList();
	}

	/**
	 * Puts type, startTime and endTime into the intent under the keys that parseIntentParams reads
	 * back.
	 */
	public static void start(Context context, String type, String startTime,
			String endTime) {
		Intent intent = new Intent();
		intent.putExtra("type", type);
		intent.putExtra("startTime", startTime);
		intent.putExtra("endTime", endTime);
		intent.setClass(context, RevenueDetailsActivity.class);
		context.startActivity(intent);
	}

	private void parseIntentParams() {
		Intent intent = getIntent();
		startTime = intent.getStringExtra("startTime");
		endTime = intent.getStringExtra("endTime");
		type = intent.getStringExtra("type");
		// Maps codes "1" to "9" onto RecommendType values, and any other code falls back to ALL.
		// The type extra must be non-null, because equals is called on it directly.
		if (type.equals("1"))
			typeEnum = RecommendType.APP_REC;
		else if (type.equals("2"))
			typeEnum = RecommendType.RECHARGE;
		else if (type.equals("3"))
			typeEnum = RecommendType.LLB_ONCE;
		else if (type.equals("4"))
			typeEnum = RecommendType.LLB_MONTH;
		else if (type.equals("5"))
			typeEnum = RecommendType.PHONE;
		else if (type.equals("6"))
			typeEnum = RecommendType.NEW_USER;
		else if (type.equals("7"))
			typeEnum = RecommendType.UP_3G_TO_4G;
		else if (type.equals("8"))
			typeEnum = RecommendType.VIRTUALNO;
		else if (type.equals("9"))
			typeEnum = RecommendType.SIGN;
		else
			typeEnum = RecommendType.ALL;
	}

	/**
	 * Asks for the page in pageIndex, filtered to successful transactions of typeEnum within the
	 * time range, with a loading indicator. Each call uses the shared loadCallback.
	 */
	final void requestRevenueList() {
		HdIncomeTask task = new HdIncomeTask(this);
		task.setPageNo(pageIndex);
		task.setTimeType("2");
		task.setStatus(TransactionStatus.SUCCESS);
		task.setType(typeEnum);
		task.setStartTime(startTime);
		task.setEndTime(endTime);
		task.setCallback(loadCallback);
		task.setShowLoading(true);
		task.start();
	}
}
