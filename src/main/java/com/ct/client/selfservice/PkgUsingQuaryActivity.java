/*
 * Shows how much of the subscriber's package allowances has been used, with three summary rows of
 * name and percentage above a list of package details. onCreate checks the login, binds the views,
 * starts one QueryPpaccuFlowInfoTask whose PackageQueryCallback is built with this activity, and
 * hides every state view until showState picks one. The class also holds helpers for the result
 * data: unit conversion, percentage maths, ordering by usage and unit labels.
 */
package com.ct.client.selfservice;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.common.Toolkits;
import com.ct.client.common.DateUtil;
import com.ct.client.communication.task.QueryPpaccuFlowInfoTask;
import com.ct.client.recharge.ReChargeMainActivity;
import com.ct.client.widget.TipForChargingOff;

import java.util.ArrayList;
import java.util.List;

public class PkgUsingQuaryActivity extends MyActivity {

	Context context = this;

	private TextView type01View;
	private TextView type02View;
	private TextView type03View;
	private TextView percent01View;
	private TextView percent02View;
	private TextView percent03View;
	private TextView queryNumView;
	private TextView queryTimeView;
	TextView emptyText;
	private LinearLayout toastLayout;
	private ListView usageList;
	private RelativeLayout refreshLayout;
	private RelativeLayout detailLayout;

	UsagePercent voiceUsage;
	UsagePercent smsUsage;
	UsagePercent totalUsage;
	
	/**
	 * Passed to PkgUsageAdapter, together with iconIds, when initViews builds the adapter.
	 */
	List<PackageDetail> packageList = new ArrayList<PackageDetail>();
	PkgUsageAdapter usageAdapter;
	private int[] iconIds = { R.drawable.ic_01, R.drawable.ic_02, R.drawable.ic_03,
			R.drawable.ic_04, R.drawable.ic_05 };
	List<UsageItem> usageItems = new ArrayList<UsageItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pkgusing_quary);

		if (!checkLogin()) {
			this.finish();
			return;
		}

		initViews();
		loadUsage();
		// -1 matches no index in showState, so the empty text, detail and refresh views all start
		// hidden while the query runs.
		showState(-1);
	}

	private void initViews() {
		type01View = (TextView) findViewById(R.id.tv_type01);
		type02View = (TextView) findViewById(R.id.tv_type02);
		type03View = (TextView) findViewById(R.id.tv_type03);

		percent01View = (TextView) findViewById(R.id.tv_use_percent01);
		percent02View = (TextView) findViewById(R.id.tv_use_percent02);
		percent03View = (TextView) findViewById(R.id.tv_use_percent03);

		queryNumView = (TextView) findViewById(R.id.query_num);
		queryNumView.setText("查询号码：" + MyApplication.commManager.phoneNumber);
		queryTimeView = (TextView) findViewById(R.id.query_time);
		queryTimeView.setText("查询日期：" + DateUtil.getCurrentDate());

		detailLayout = (RelativeLayout) findViewById(R.id.rl_pkgdetail);
		emptyText = (TextView) findViewById(R.id.tv_content_nothing);
		refreshLayout = (RelativeLayout) findViewById(R.id.rl_click_refresh);

		((TextView) refreshLayout.findViewById(R.id.tv_content_nothing))
				.setText("网络不给力啊，点击刷新再试一次吧");
		refreshLayout.setOnClickListener(new PkgUsingClickListener(this));

		usageList = (ListView) findViewById(R.id.lv_pkguselist);
		// Adds the charging-off tip to the usage list, direct or indirect as
		// commManager.directCharging says, before the adapter is set.
		Toolkits.showChargingOffTip(usageList,
				MyApplication.commManager.directCharging ? TipForChargingOff.TipType.DIRECT
						: TipForChargingOff.TipType.INDIRECT);
		usageAdapter = new PkgUsageAdapter(
				context, packageList, iconIds);
		usageList.setAdapter(usageAdapter);
		toastLayout = (LinearLayout) findViewById(R.id.ll_usage_toast);
	}

	/**
	 * Index 0 shows the empty text, 1 the detail layout and 2 the refresh layout, hiding the other
	 * two; any other index hides all three.
	 */
	void showState(int index) {
		View[] views = new View[] { emptyText, detailLayout, refreshLayout, };
		for (int i = 0; i < views.length; i++) {
			if (index == i) {
				views[i].setVisibility(View.VISIBLE);
			} else {
				views[i].setVisibility(View.GONE);
			}
		}
	}

	final void loadUsage() {
		QueryPpaccuFlowInfoTask task = new QueryPpaccuFlowInfoTask(this);
		task.setShowLoading(true);
		task.setCallback(new PackageQueryCallback(this));
		task.start();
	}

	/**
	 * Rows 1 and 2 take items 0 and 1, and every later item overwrites row 3, so with four items
	 * row 3 ends up showing item 3.
	 */
	void showUsage(List<UsageItem> itemList) {
		for (int i = 0; i < itemList.size(); i++) {
			UsageItem item = itemList.get(i);
			String name = item.getName();
			int percent = item.getPercent();
			if (i == 0) {
				type01View.setText(name);
				percent01View.setText("已使用" + percent + "%");
			} else if (i == 1) {
				type02View.setText(name);
				percent02View.setText("已使用" + percent + "%");
			} else {
				type03View.setText(name);
				percent03View.setText("已使用" + percent + "%");
			}
		}
	}

	/**
	 * Raw Comparable, so compareTo casts its argument and throws ClassCastException for anything
	 * but a UsageItem; sorting orders items by percent, highest first.
	 */
	class UsageItem implements Comparable {

		private String name;
		private int percent;

		@Override
		public int compareTo(Object another) {
			UsageItem anotherItem = (UsageItem) another;
			return this.compareByPercent(anotherItem);
		}

		public String getName() {
			return name;
		}

		public int getPercent() {
			return percent;
		}

		public UsageItem(String name, int percent) {
			this.name = name;
			this.percent = percent;
		}

		/**
		 * Reverses the natural order: 80 against 30 returns -1, so 80 sorts first; equal percents
		 * return 0.
		 */
		public int compareByPercent(UsageItem another) {
			if (percent == another.getPercent()) {
				return 0;
			} else if (percent > another.getPercent()) {
				return -1;
			} else {
				return 1;
			}
		}
	}

	/**
	 * Unit type 0 turns cents into yuan, 1234 giving 12.34. Type 3 divides by 1024 and truncates
	 * to two decimals: 1000 gives 97.65 after times 100, cut to 97, then 0.97. Other numeric types
	 * return the amount unchanged, and unparseable type or amount text returns an empty string.
	 */
	String normalizeValue(String totalAmount, String flaAmountTypeName) {
		String result = totalAmount;
		try {
			Integer unitType = Integer.parseInt(flaAmountTypeName);
			if (unitType == 0) {
				Double doubleValue = Double.parseDouble(totalAmount);
				// mobile fee, unit = cent
				result = doubleValue / 100 + "";
			} else if (unitType == 3) {
				Double doubleValue = Double.parseDouble(totalAmount);
				Integer intValue = (int) (doubleValue / 1024 * 100);
				result = intValue / 100.0 + "";
			}
		} catch (Exception e) {
			result = "";
		}
		return result;
	}

	/**
	 * Rounds to the nearest whole percent, so used 30 of total 40 gives 75; a zero total or
	 * unparseable text gives 0, and results above 100 are not capped.
	 */
	final int calculatePercent(String totalAmount, String usedAmount) {
		int percent = 0;
		try {
			Float total = Float.valueOf(totalAmount);
			Float used = Float.valueOf(usedAmount);
			if (total != 0) {
				percent = Math.round(used * 100 / total);
			}
		} catch (Exception e) {
		}
		return percent;
	}

	/**
	 * Percent from whole-number strings, truncated and capped at 100: 150 of 100 gives 100 and 1
	 * of 3 gives 33. A zero total throws inside the try, as does unparseable text, leaving both
	 * amounts at -1 and the percent at 0.
	 */
	class UsagePercent {
		private long usedAmount = -1;
		private long totalAmount = -1;
		private int percent = 0;

		public UsagePercent(String usedAmount, String totalAmount) {
			try {
				this.usedAmount = Long.valueOf(usedAmount);
				this.totalAmount = Long.valueOf(totalAmount);
				percent = (int) (this.usedAmount * 100 / this.totalAmount);
				if (percent > 100) {
					percent = 100;
				}
			} catch (Exception e) {
				e.printStackTrace();
				this.usedAmount = -1;
				this.totalAmount = -1;
				percent = 0;
			}
		}

		public int getPercent() {
			return percent;
		}
	}

	/**
	 * One package row, with name, start and end dates, status and amount all set by the
	 * constructor.
	 */
	public class PackageDetail {
		String name;
		String startDate;
		String endDate;
		String status;
		int amount;

		public String getName() {
			return name;
		}

		public String getStartDate() {
			return startDate;
		}

		public String getEndDate() {
			return endDate;
		}

		public String getStatus() {
			return status;
		}

		public int getAmount() {
			return amount;
		}

		public PackageDetail(String name, String startDate, String endDate, String status, int amount) {
			super();
			this.name = name;
			this.startDate = startDate;
			this.endDate = endDate;
			this.status = status;
			this.amount = amount;
		}
	}

	/**
	 * Unit codes 0 to 3 map to display units; any other code, or null, returns null, since the
	 * constant-first equals calls never dereference the code.
	 */
	public static String unitLabel(String code) {
		return "0".equals(code) ? "元" : "1".equals(code) ? "分钟" : "2".equals(code) ? "条" : "3".equals(code) ? "M" : null;
	}

	/**
	 * Opens the first page of the recharge flow.
	 */
	public void onOrderClick(View v) {
		ReChargeMainActivity.startPageOne(context);
	}

}
