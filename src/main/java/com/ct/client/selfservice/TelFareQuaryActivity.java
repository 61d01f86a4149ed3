/*
 * Shows three current figures for the logged-in subscriber: fee used this month, balance and
 * arrears, each with its own progress bar while its query runs. refreshData starts the three
 * queries without the shared loading dialog, choosing user-level or account-level tasks by
 * showingAccount. totalCallsClick flips that mode and reruns the queries. Each result arrives
 * through a separate callback object built with this activity.
 */
package com.ct.client.selfservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.common.DateUtil;
import com.ct.client.communication.task.QueryAcctBillInfoTask;
import com.ct.client.communication.task.QueryAllTask;
import com.ct.client.communication.task.QueryBillInfoTask;
import com.ct.client.communication.task.QueryBillInfoUserTask;
import com.ct.client.communication.task.QueryCanUseTask;
import com.ct.client.share.ShareTarget;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * @ClassName: TelFareQuaryActivity
 * @Description: 用于查询话费信息
 */
public class TelFareQuaryActivity extends MyActivity {

	Context context = this;

	private LinearLayout rechargeLayout;

	TextView usedFeeView;
	TextView balanceView;
	TextView arrearsView;
	/**
	 * Loading bars for used fee, balance and arrears in that order; ids pb_1, pb_3 and pb_5 map to
	 * first, second and third.
	 */
	protected ProgressBar firstProgressBar;
	protected ProgressBar secondProgressBar;
	protected ProgressBar thirdProgressBar;
	private TextView queryNumView;
	private TextView billDateView;
	TextView warningView;
	private Button totalButton;

	/**
	 * Read from commManager once, when the activity object is created, so later changes to the
	 * name are not seen here.
	 */
	private String userName = MyApplication.commManager.custName;

	private int queryMode = 0;
	private String queryResult = "";
	float usedFee = 0;
	float balanceFee = 0;
	float arrearsFee = 0;
	private PopupWindow sharePopup;
	private List<ShareTarget> appList;
	/**
	 * True selects the user-level queries and the phone-number header; false selects the
	 * account-level queries and the customer-name header.
	 */
	private boolean showingAccount = true;

	private View.OnClickListener clickListener = new RechargeClickListener(this);

	int requestCount = 0;
	int responseCount = 0;
	/**
	 * Both flags are reset to false by every refreshData before its queries start.
	 */
	boolean balanceLoaded;
	boolean feeLoaded;
	Handler handler = new TelFareHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Login is checked before setContentView, so a failed check finishes without inflating the
		// layout.
		if (!checkLogin()) {
			this.finish();
			return;
		}
		setContentView(R.layout.activity_telfare_quary);

		initViews();
		refreshData();
	}

	/**
	 * Without a login, only the two flags are cleared. Otherwise three queries start at once: used
	 * fee and balance come from the user or account task pair, and arrears uses the same task in
	 * both modes.
	 */
	private void refreshData() {
		balanceLoaded = false;
		feeLoaded = false;
		if (MyApplication.commManager.isLogin()) {
			if (showingAccount) {
				queryMonthlyFee();
				queryUserBalance();
			} else {
				queryMonthlyCalls();
				queryAccountFee();
			}
			queryArrearsFee();
		}
	}
	
	private void initViews() {
		rechargeLayout = (LinearLayout) findViewById(R.id.btn_recharge);
		rechargeLayout.setOnClickListener(clickListener);

		usedFeeView = (TextView) findViewById(R.id.tv_yhhf);
		balanceView = (TextView) findViewById(R.id.tv_yhye);
		arrearsView = (TextView) findViewById(R.id.tv_qfze);

		queryNumView = (TextView) findViewById(R.id.query_num);
		queryNumView.setText("查询号码：" + MyApplication.commManager.phoneNumber);
		warningView = (TextView) findViewById(R.id.tv_warning);
		billDateView = (TextView) findViewById(R.id.query_time);
		totalButton = (Button) findViewById(R.id.btn_total_hf);
		
		firstProgressBar = (ProgressBar) findViewById(R.id.pb_1);
		secondProgressBar = (ProgressBar) findViewById(R.id.pb_3);
		thirdProgressBar = (ProgressBar) findViewById(R.id.pb_5);
		billDateView.setText("计费日期：" + DateUtil.getCurrentDate());
	}

	public void onShare(View view) {
		if (appList == null || appList.size() == 0) {
			showShortToast("抱歉，手机未安装可分享的软件");
			return;
		}
		sharePopup.showAsDropDown(view, 0, 0);
	}

	/**
	 * Queries the user bill for the device clock's month in yyyyMM form, e.g. 202403; the first
	 * progress bar marks the wait instead of the loading dialog.
	 */
	private void queryMonthlyFee() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat format = new SimpleDateFormat("yyyyMM");
		String month = format.format(date);

		firstProgressBar.setVisibility(View.VISIBLE);
		usedFeeView.setText("");

		QueryBillInfoUserTask task = new QueryBillInfoUserTask(this);
		task.setMonth(month);
		task.setShowLoading(false);
		usedFeeView.setText("");
		task.setCallback(new UserBillCallback(this));
		task.start();
	}

	/**
	 * Account-mode counterpart of queryMonthlyFee, with the same month and progress bar but the
	 * account bill task and AccountBillCallback.
	 */
	private void queryMonthlyCalls() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat format = new SimpleDateFormat("yyyyMM");
		String month = format.format(date);

		firstProgressBar.setVisibility(View.VISIBLE);
		usedFeeView.setText("");

		QueryBillInfoTask task = new QueryBillInfoTask(this);
		task.setMonth(month);
		task.setShowLoading(false);
		task.setCallback(new AccountBillCallback(this));
		task.start();
	}

	/**
	 * Uses the second bar and the balance view; queryAccountFee fills the same pair in account
	 * mode, and refreshData runs only one of the two.
	 */
	private void queryUserBalance() {
		secondProgressBar.setVisibility(View.VISIBLE);
		balanceView.setText("");

		QueryCanUseTask task = new QueryCanUseTask(this);
		task.setShowLoading(false);
		task.setCallback(new BalanceCallback(this));
		task.start();
	}

	private void queryAccountFee() {
		secondProgressBar.setVisibility(View.VISIBLE);
		balanceView.setText("");

		QueryAllTask task = new QueryAllTask(this);
		task.setShowLoading(false);
		task.setCallback(new TotalBalanceCallback(this));
		task.start();
	}

	/**
	 * Runs in both modes and owns the third bar and the arrears view.
	 */
	private void queryArrearsFee() {

		thirdProgressBar.setVisibility(View.VISIBLE);
		arrearsView.setText("");

		QueryAcctBillInfoTask task = new QueryAcctBillInfoTask(this);
		task.setShowLoading(false);
		task.setCallback(new ArrearsCallback(this));
		task.start();
	}

	/**
	 * Flips the mode and reruns every query; the button afterwards names the mode a further tap
	 * would select, and the header switches between phone number and customer name.
	 */
	public void totalCallsClick(View view) {

		if (showingAccount) {
			showingAccount = false;
			totalButton.setText("用户总话费");
			queryNumView.setText("用户姓名：" + userName);
		} else {
			showingAccount = true;
			totalButton.setText("账户总话费");
			queryNumView.setText("查询号码：" + MyApplication.commManager.phoneNumber);
		}
		refreshData();
	}

	public void hisBillsClick(View view) {
		Intent intent = new Intent(context, HistoryBillQueryActivity.class);
		startActivity(intent);
	}
}
