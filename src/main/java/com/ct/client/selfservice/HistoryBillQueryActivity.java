/*
 * Shows past monthly phone charges as a swipeable pager of bar charts, each comparing a month with
 * the one before. initMonths builds the month keys and queryAll fetches the first batch of fees.
 * onQueryDone stores each fee and, once the batch is complete, builds pages through fillPage and
 * updatePager. Swiping onto the first empty page widens the visible range and fetches one older
 * month.
 */
package com.ct.client.selfservice;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.DateUtil;
import com.ct.client.communication.task.QueryBillInfoAllTask;
import com.ct.client.selfservice.widget.BillBarView;
import com.ct.client.share.ShareTarget;
import com.ct.client.widget.LoadingDialog;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 历史账单查询
 */
public class HistoryBillQueryActivity extends MyActivity {

	Context context = this;

	ViewPager viewPager;
	private TextView monthText;
	private TextView warningText;
	private TextView queryNumText;
	private Button totalButton;
	private Button prevButton;
	private Button nextButton;
	private LinearLayout rechargeLayout;
	private RelativeLayout viewPagerLayout;
	private ReversedViewPagerAdapter pagerAdapter;

	/**
	 * Seven keys, newest first, running backward from last month; the seventh is the predecessor
	 * of the oldest of the six pages.
	 */
	public Vector<String> monthKeys;

	int pageIndex = 0;
	private String lastQuery = "";
	private int queryIndex = 0;
	/**
	 * Pager position on screen; position p shows monthKeys[5 - p], so the start value 5 is the
	 * newest month.
	 */
	int currentPage = 0;
	/**
	 * Fetches still outstanding in the current batch; pages are built when this reaches zero.
	 */
	int pendingCount = 0;
	private boolean useCurrentMonth = false;
	private boolean totalMode = false;
	private String userName = MyApplication.commManager.custName;
	private String loadingMsg = "玩命查询中,请稍候...";
	private ArrayList<View> pageViews = new ArrayList<View>();
	private Map<String, View> viewCache = new HashMap<String, View>();
	/**
	 * How many pages, counted from the newest month, hold real content; the rest of the six are
	 * blank placeholders.
	 */
	int visibleCount = 1;

	/**
	 * Last nonzero height of the pager area, static so that charts built before measuring can
	 * reuse it; 0 until one has been seen.
	 */
	private static int layoutHeight = 0;

	LoadingDialog loadingDialog;
	private boolean firstLoad = true;

	String noticeText = "系统正拼命为你计算话费，请在本月5号以后再查询，谢谢";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_historybill_query);

		if (!checkLogin()) {
			finish();
			return;
		} else {
			loadingDialog = new LoadingDialog(context);
			loadingDialog.setCancelable(true);
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.setMessage(loadingMsg);
			// initMonths must precede initViews, which shows monthKeys[0], and both must precede
			// queryAll, whose results fill these views.
			initMonths();
			initViews();
			queryAll();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initViews() {

		monthText = (TextView) this.findViewById(R.id.tv_now_month);
		prevButton = (Button) this.findViewById(R.id.btn_pre_month);
		nextButton = (Button) this.findViewById(R.id.btn_next_month);
		warningText = (TextView) findViewById(R.id.tv_warning);
		viewPager = (ViewPager) this.findViewById(R.id.vPager);
		totalButton = (Button) findViewById(R.id.btn_total_hf);

		queryNumText = (TextView) findViewById(R.id.query_num);
		viewPagerLayout = (RelativeLayout) findViewById(R.id.vpRLayout);
		queryNumText
				.setText("查询号码：" + MyApplication.commManager.phoneNumber);

		rechargeLayout = (LinearLayout) findViewById(R.id.btn_recharge);

		nextButton.setOnClickListener(new HistoryBillNextListener(this));
		prevButton.setOnClickListener(new HistoryBillPrevListener(this));

		rechargeLayout.setOnClickListener(new HistoryRechargeClickListener(this));

		showMonth(monthKeys.get(0));
	}

	/**
	 * With visibleCount 2 the list holds the cached views for months 0 and 1, then four blank
	 * views; an uncached month adds null.
	 */
	private void buildPageViews() {
		pageViews.clear();
		for (int i = 0; i < visibleCount; i++) {
			pageViews.add(viewCache.get(monthKeys.get(i)));
		}
		for (int i = visibleCount; i < 6; i++) {
			View view = new View(context);
			pageViews.add(view);
		}
	}

	/**
	 * 将缓存中尚未显示图表的月份换成图表页面
	 */
	private void refreshPages() {
		// Replaces placeholder views with charts for every cached month whose fee and
		// predecessor's fee are both stored and not the error code, then rebuilds the page list
		// the way buildPageViews does.
		pageViews.clear();
		for (String key : viewCache.keySet()) {
			View tempView = viewCache.get(key);
			String feeStr = getMonthFee(key);
			String prevKey = prevMonth(key);
			String prefFeeStr = getMonthFee(prevKey);
			if (feeStr != null && prefFeeStr != null && !isErrorCode(feeStr)
					&& !isErrorCode(prefFeeStr)) {
				if (!(tempView instanceof BillBarView)) {
					viewCache.remove(tempView);
					float fee = Float.valueOf(feeStr);
					float prevFee = Float.valueOf(prefFeeStr);
					BillBarView billView = new BillBarView(context, layoutHeight,
							MyApplication.commManager.getScreenWidth(),
							formatMonth(key), fee, formatMonth(prevKey), prevFee);
					viewCache.put(key, billView);
				}
			}
		}
		for (int i = 0; i < visibleCount; i++) {
			pageViews.add(viewCache.get(monthKeys.get(i)));
		}
		for (int i = visibleCount; i < 6; i++) {
			View view = new View(context);
			pageViews.add(view);
		}
	}

	/**
	 * 填充当月展示内容
	 */
	final void fillPage(String month) {
		View tempView = null;
		String feeStr = getMonthFee(month);
		String prevKey = prevMonth(month);
		String prefFeeStr = getMonthFee(prevKey);
		BillBarView billView = null;
		// The error code in either month outranks a missing fee and gives a notice page with the
		// refresh image hidden.
		if (isErrorCode(feeStr) || isErrorCode(prefFeeStr)) {
			tempView = getLayoutInflater().inflate(
					R.layout.include_click_refresh, null);
			TextView nothing = (TextView) tempView
					.findViewById(R.id.tv_content_nothing);
			ImageView btn = (ImageView) tempView.findViewById(R.id.iv_click);
			btn.setVisibility(View.GONE);
			nothing.setText(noticeText);
			viewCache.put(month, tempView);
		} else if (feeStr == null || prefFeeStr == null) {
			tempView = getLayoutInflater().inflate(
					R.layout.include_click_refresh, null);
			TextView nothing = (TextView) tempView
					.findViewById(R.id.tv_content_nothing);
			ImageView btn = (ImageView) tempView.findViewById(R.id.iv_click);
			btn.setOnClickListener(new HistoryBillQueryClickListener(this,
					feeStr, month, prefFeeStr, prevKey));
			nothing.setText("网络不给力啊，点击刷新再试一次吧");
			viewCache.put(month, tempView);
		} else {
			float fee = Float.valueOf(feeStr);
			float prevFee = Float.valueOf(prefFeeStr);
			// Before the pager area is measured its height is 0, so the last nonzero height is
			// used instead.
			int curLayoutHeight = viewPagerLayout.getHeight();
			if (curLayoutHeight != 0) {
				layoutHeight = curLayoutHeight;
			}
			billView = new BillBarView(context, layoutHeight,
					MyApplication.commManager.getScreenWidth(),
					formatMonth(month), fee, formatMonth(prevKey), prevFee);
			// A cached placeholder for this month makes refreshPages rebuild it as a chart; a
			// cached chart is kept, and the one built here is dropped.
			if (viewCache.get(month) != null) {
				if (!(viewCache.get(month) instanceof BillBarView)) {
					refreshPages();
				}
			} else {
				viewCache.put(month, billView);
			}
		}
		buildPageViews();
	}

	private boolean isErrorCode(String errorCode) {
		return (errorCode != null && errorCode.equals("ERR_2411_2412"));
	}

	final void updatePager() {
		// The first call creates and attaches the adapter; later calls clear the pager's views,
		// notify the adapter and relabel for the current page. Either way the handler gets a
		// message with what 2 and the page in arg1 after 100 ms.
		if (firstLoad) {
			firstLoad = false;
			pagerAdapter = new ReversedViewPagerAdapter(pageViews);
			viewPager.setAdapter(pagerAdapter);
			viewPager.setOnPageChangeListener(new MonthPageListener());
		} else {
			viewPager.removeAllViews();
			pagerAdapter.notifyDataSetChanged();
			showMonth(monthKeys.get(5 - currentPage));
		}

		Message msg = handler.obtainMessage();
		msg.what = 2;
		msg.arg1 = currentPage;
		handler.sendMessageDelayed(msg, 100);
	}

	private void queryAll() {
		// One fetch per visible month plus the predecessor of the oldest, since each chart needs
		// it: with visibleCount 1 that is monthKeys[0] and monthKeys[1], so two.
		pendingCount = visibleCount + 1;
		loadingDialog.show();
		// Total mode makes no fetch; each month only dismisses the dialog.
		if (totalMode) {
			for (String month : monthKeys) {
				dismissDialog(month, true, false);
			}
		} else {
			int i = 0;
			for (i = 0; i <= visibleCount; i++) {
				// A null or empty stored fee is fetched; a stored one goes straight to onQueryDone
				// and still counts toward pendingCount.
				if (MyApplication.commManager.getBillFee(monthKeys.get(i)) == null
						|| MyApplication.commManager.getBillFee(monthKeys.get(i))
								.length() <= 0) {
					queryMonth(monthKeys.get(i), true, false);
				} else {
					onQueryDone(
							MyApplication.commManager.getBillFee(monthKeys.get(i)),
							monthKeys.get(i), true, false);
				}
			}
		}
	}

	void queryMonth(String month, boolean isPreFetch,
			boolean autoFetchPrev) {
		QueryBillInfoAllTask task = new QueryBillInfoAllTask(this);
		task.setMonth(month);
		task.setShowLoading(!isPreFetch);
		task.setCallback(new HistoryBillQueryCallback(this, month,
				autoFetchPrev, isPreFetch));
		task.start();
	}

	private void dismissDialog(String month, boolean isPreFetch,
			boolean autoFetchPrev) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	private void showMonth(String month) {

		String prevMonth = prevMonth(month);

		String curFeeStr = getMonthFee(month);
		String prevFeeStr = getMonthFee(prevMonth);

		String year = "0000年";
		try {
			year = month.substring(0, 4) + "年";
		} catch (Exception ex) {
		}
		monthText.setText(year + formatMonth(month));
		prevButton.setText(formatMonth(prevMonth));
		nextButton.setText(formatMonth(nextMonth(month)));

		// Month 0 hides next and month 5 hides prev; months 1 and 4 restore them when moving
		// inward, and months 2 and 3 change neither button.
		if (month.equals(monthKeys.get(0))) {
			nextButton.setVisibility(View.GONE);
		} else if (month.equals(monthKeys.get(5))) {
			prevButton.setVisibility(View.GONE);
		} else if (month.equals(monthKeys.get(1))) {
			nextButton.setVisibility(View.VISIBLE);
		} else if (month.equals(monthKeys.get(4))) {
			prevButton.setVisibility(View.VISIBLE);
		}

		// A null fee or the error code makes Float.valueOf throw, which is caught below and leaves
		// the warning unchanged. Example: 58.30 against 50.00 reports an increase of 8.30, and a
		// zero difference also counts as an increase.
		try {
			float currFee = Float.valueOf(curFeeStr);
			float prevFee = Float.valueOf(prevFeeStr);
			DecimalFormat df = new DecimalFormat("0.00");

			float diff = currFee - prevFee;

			String diffString = "";
			if (diff >= 0) {
				diffString = formatMonth(month)
						+ "话费比上月增加"
						+ df.format(diff)
						+ "元，请留意套餐使用情况，并及时充值";
			} else {
				diff *= -1;
				diffString = formatMonth(month)
						+ "话费比上月减少"
						+ df.format(diff)
						+ "元，请留意套餐使用情况，并及时充值";
			}
			warningText.setText(diffString);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Drops the year and one leading zero, so YYYY03 gives 3月 and YYYY11 gives 11月; a null key or
	 * one shorter than four characters leaves 00月.
	 */
	private String formatMonth(String month) {
		String temp = "00月";
		try {
			temp = month.substring(4);
			if (temp.startsWith("0")) {
				temp = temp.substring(1);
			}
			temp += "月";
		} catch (Exception ex) {
		}
		return temp;
	}

	/**
	 * Fee for the month DateUtil reports as current, kept in this activity instead of the
	 * communication manager's store.
	 */
	private String cachedMonth = null;

	private String getMonthFee(String month) {
		if (DateUtil.getCurrentMonth().equals(month)) {
			return cachedMonth;
		} else {
			return MyApplication.commManager.getBillFee(month);
		}
	}

	/**
	 * Must split months exactly as getMonthFee does, or a saved fee would never be read back.
	 */
	void saveMonthFee(String month, String highFee) {
		if (DateUtil.getCurrentMonth().equals(month)) {
			cachedMonth = highFee;
		} else {
			MyApplication.commManager.putBillFee(month, highFee);
		}
	}

	/**
	 * With useCurrentMonth false, running in March gives keys from February back to the previous
	 * August, and currentPage 5 points at February.
	 */
	private void initMonths() {
		monthKeys = new Vector<String>();
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat format = new SimpleDateFormat("yyyyMM");
		String now = format.format(date);
		if (useCurrentMonth) {

		} else {
			now = prevMonth(now);
		}
		monthKeys.add(now);

		for (int i = 0; i < 6; i++) {
			monthKeys.add(prevMonth(monthKeys.get(i)));
		}
		currentPage = 5;
	}

	/**
	 * 获取上一个月的月份
	 */
	public String prevMonth(String month) {
		// Returned when the key can't be parsed, so bad input gives 01.
		String monthStr = "01";
		try {
			int temp = Integer.parseInt(month.substring(4, 6));
			int year = Integer.parseInt(month.substring(0, 4));
			// January rolls back to December of the year before; months 2 to 10 get a zero pad, so
			// YYYY10 gives YYYY09.
			if (temp == 1) {
				year--;
				monthStr = (year + "") + "12";
			} else if (temp > 1 && temp <= 10) {
				monthStr = month.substring(0, 4) + "0" + (temp - 1);
			} else {
				monthStr = month.substring(0, 4) + (temp - 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return monthStr;
	}

	public String nextMonth(String month) {
		// Mirrors prevMonth: December rolls to January of the next year, months 1 to 8 get a zero
		// pad, and an unparsable key gives 01.
		String monthStr = "01";
		try {
			int temp = Integer.parseInt(month.substring(4, 6));
			int year = Integer.parseInt(month.substring(0, 4));
			if (temp == 12) {
				year++;
				monthStr = (year + "") + "01";
			} else if (temp >= 1 && temp < 9) {
				monthStr = month.substring(0, 4) + "0" + (temp + 1);
			} else {
				monthStr = month.substring(0, 4) + (temp + 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return monthStr;
	}

	private List<ShareTarget> appList;
	private PopupWindow sharePopup;

	public void onShare(View view) {
		if (appList == null || appList.size() == 0) {
			showShortToast("抱歉，手机未安装可分享的软件");
			return;
		}
		sharePopup.showAsDropDown(view, 0, 0);
	}

	public void totalCallsClick(View view) {
		if (!totalMode) {
			totalMode = true;
			totalButton.setText("用户总话费");
			queryNumText.setText("用户姓名：" + userName);			
		} else {
			totalMode = false;
			totalButton.setText("账户总话费");
			queryNumText.setText("查询号码："
					+ PreferenceUtil.getPhoneNumber(context));
		}
		queryAll();
	}

	/**
	 * 查询历史话费完成后调用
	 */
	private void onQueryDone(String response, String month,
			boolean isPreFetch, boolean isAutoFetchPrev) {
		// After the first batch pendingCount is 0, so later single fetches take it below zero and
		// only the auto-fetch branch below builds their page.
		pendingCount--;
		saveMonthFee(month, response);
		if (pendingCount == 0) {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			for (int i = 0; i < visibleCount; i++) {
				fillPage(monthKeys.get(i));
			}
			updatePager();
		}
		// The fetched month is the predecessor of the next newer month, whose chart can now be
		// built: fetching monthKeys[2] fills monthKeys[1].
		if (isAutoFetchPrev) {
			fillPage(nextMonth(month));
			updatePager();
		}
	}

	private Handler handler = new HistoryBillPageHandler(this);

	private class MonthPageListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageSelected(int position) {
			currentPage = position;
			if (position >= 0) {
				// Matches the first placeholder: with visibleCount 1 this is position 4, showing
				// monthKeys[1]. updatePager runs before visibleCount grows and relabels for this
				// page.
				if (position == 6 - visibleCount - 1) {
					updatePager();
					visibleCount++;
					// At visibleCount 6 this reaches monthKeys[6], the last key; after that the
					// test above is -1 and can never match.
					if (MyApplication.commManager
							.getBillFee(monthKeys.get(visibleCount)) == null
							|| MyApplication.commManager.getBillFee(
									monthKeys.get(visibleCount)).length() <= 0) {
						queryMonth(monthKeys.get(visibleCount), false, true);
					} else {
						String month = MyApplication.commManager.getBillFee(monthKeys
								.get(visibleCount));
						onQueryDone(
								month,
								monthKeys.get(visibleCount), false, true);
					}
				} else {
					String month = monthKeys.get(6 - position - 1);
					showMonth(month);
				}
			}
		}
	}
}
