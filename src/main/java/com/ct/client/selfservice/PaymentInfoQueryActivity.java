/*
 * Displays the subscriber's payment records for up to six recent months in a six-page ViewPager,
 * with a header naming the shown month and buttons labelled with its neighbours. buildMonthList
 * fills monthList newest-first. onCreate queries the newest month, and older months are queried
 * one at a time as the user pages toward them. buildPageView, showMessageView and showRetryView
 * each store one view per month in viewCache. refreshPageViews copies those views into the list
 * the pager adapter reads, and updatePager then refreshes the pager.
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
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.common.DateUtil;
import com.ct.client.communication.response.model.QueryPaymentRecordItem;
import com.ct.client.communication.task.QueryPaymentRecordTask;
import com.ct.client.share.ShareTarget;
import com.ct.client.widget.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Shows recent months of payment history with pager navigation and cache.
 */
public class PaymentInfoQueryActivity extends MyActivity {

	ViewPager pager;

	private LinearLayout rechargeLayout;

	private TextView nowMonthView;
	private Button preMonthButton;
	private Button nextMonthButton;
	private Button totalButton;
	private TextView queryNumView;
	private LoadingDialog loadingDialog;

	Context context = this;

	/**
	 * Seven yyyyMM strings with index 0 the newest; pager pages use indices 0 to 5.
	 */
	public Vector<String> monthList;
	private List<ShareTarget> appList;
	private PopupWindow sharePopup;

	private String loadingMessage = "玩命查询中,请稍候...";

	/**
	 * Cleared by the first updatePager call, so the adapter and page listener are attached once.
	 */
	private boolean firstLoad = true;

	/**
	 * Backing list handed to the pager adapter; refreshPageViews clears and refills this same list
	 * object.
	 */
	private ArrayList<View> pageViews = new ArrayList<View>();
	private ViewPagerAdapter pagerAdapter;
	/**
	 * One page view per yyyyMM month: a record list, a no-records message or a retry prompt.
	 */
	private Map<String, View> viewCache = new HashMap<String, View>();

	private Handler handler = new PaymentPageHandler(this);

	/**
	 * How many months, counted from monthList index 0, have been queried; starts at 1 for the
	 * month loaded in onCreate, and onPageSelected raises it by one at a time to at most 6.
	 */
	private int loadedMonths = 1;
	// when false, the month list starts from the previous month
	private boolean skipPreviousMonth = true;
	/**
	 * Pager position; page p shows monthList index 5 - p, so page 5 is the newest month.
	 */
	int currentPage = 0;
	/**
	 * Records of the calendar month from DateUtil.getCurrentMonth, held by this activity only;
	 * other months live in the shared commManager store.
	 */
	private List<QueryPaymentRecordItem> currentRecords = null;

	private String lastQuery = "";
	private int selectedIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paymentinfo_query);

		// Without a login the activity finishes before any view lookup or query.
		if (!checkLogin()) {
			this.finish();
			return;
		}

		loadingDialog = new LoadingDialog(context);
		// The back key can dismiss the dialog, but touches outside it cannot.
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setMessage(loadingMessage);

		// Order matters: monthList must exist before loadCurrentMonth and showMonth read it, and
		// initViews must run before showMonth writes to the header and buttons.
		buildMonthList();
		initViews();
		loadCurrentMonth();
		showMonth(monthList.get(0));
	}

	private void initViews() {
		nowMonthView = (TextView) findViewById(R.id.tv_now_month);
		preMonthButton = (Button) findViewById(R.id.btn_pre_month);
		nextMonthButton = (Button) findViewById(R.id.btn_next_month);
		pager = (ViewPager) findViewById(R.id.vPager);
		totalButton = (Button) findViewById(R.id.btn_total_hf);

		queryNumView = (TextView) findViewById(R.id.query_num);
		queryNumView.setText("查询号码：" + MyApplication.commManager.phoneNumber);
		totalButton.setText("账户总话费");

		rechargeLayout = (LinearLayout) findViewById(R.id.btn_recharge);

		nextMonthButton.setOnClickListener(new PaymentNextPageListener(this));

		preMonthButton.setOnClickListener(new PaymentPrevPageListener(this));

		rechargeLayout.setOnClickListener(new PaymentRechargeListener(this));
	}

	/**
	 * Rebuilds the six pager entries. The first loadedMonths slots take the cached view of
	 * monthList indices 0 onward, which is null for a month with no view yet, and the rest are
	 * blank views. With loadedMonths 2 the list is [view of index 0, view of index 1, blank,
	 * blank, blank, blank].
	 */
	final void refreshPageViews() {
		pageViews.clear();

		// put real views
		for (int i = 0; i < loadedMonths; i++) {
			Logger.e("initList:" + viewCache.get(monthList.get(i)));
			pageViews.add(viewCache.get(monthList.get(i)));
		}

		// make up dummy views
		for (int i = loadedMonths; i < 6; i++) {
			pageViews.add(new View(context));
		}
	}

	/**
	 * Replaces the stored view only when one already exists for month; otherwise nothing is
	 * stored, which is why buildPageView puts directly in that case.
	 */
	private void cacheView(String month, View view) {
		View oldView = viewCache.get(month);
		if (oldView != null) { // may be a holding refresh or retry view
			viewCache.remove(oldView);
			viewCache.put(month, view);
		}
	}

	/**
	 * Turns the stored records for month into its page: a no-records message when there are none,
	 * otherwise a ListView bound to the amount, time and type keys. Both branches leave a view in
	 * viewCache before the page list is rebuilt.
	 */
	final void buildPageView(String month) {
		List<Map<String, Object>> listData = toDisplayMaps(getCachedRecords(month));

		if (listData == null || listData.size() <= 0) {
			showMessageView(month, "亲，没有您的缴费记录哦！");
		} else {
			View paylistView = getLayoutInflater().inflate(R.layout.layout_payment_list, null);
			ListView listView = (ListView) paylistView.findViewById(R.id.lv_paylist);
			SimpleAdapter adapter = new SimpleAdapter(context, listData, R.layout.itemlist_paymentinfo,
					new String[] { "amount", "time", "type" },
					new int[] { R.id.tv_amount, R.id.tv_time, R.id.tv_type });
			listView.setAdapter(adapter);

			if (viewCache.get(month) != null) {
				cacheView(month, listView);
			} else {
				viewCache.put(month, listView);
			}
		}
		refreshPageViews();
	}

	/**
	 * Stores a message-only page for month, reusing the click-to-refresh layout with its icon
	 * hidden so nothing can be tapped.
	 */
	void showMessageView(String month, String message) {
		View messageView = getLayoutInflater().inflate(R.layout.include_click_refresh, null);
		TextView messageText = (TextView) messageView.findViewById(R.id.tv_content_nothing);
		ImageView iconView = (ImageView) messageView.findViewById(R.id.iv_click);
		iconView.setVisibility(View.GONE) ;
		messageText.setText(message);
		viewCache.put(month, messageView);
	}

	/**
	 * Stores a retry page for month whose icon click goes to a PaymentQueryClickListener bound to
	 * that month.
	 */
	final void showRetryView(String month) {
		View retryView = getLayoutInflater().inflate(R.layout.include_click_refresh, null);
		TextView retryText = (TextView) retryView.findViewById(R.id.tv_content_nothing);
		ImageView retryIcon = (ImageView) retryView.findViewById(R.id.iv_click);
		retryIcon.setOnClickListener(new PaymentQueryClickListener(this, month));
		retryText.setText("网络不给力啊，点击刷新再试一次吧");
		viewCache.put(month, retryView);
	}

	/**
	 * The first call attaches the adapter over pageViews and the page listener. Later calls detach
	 * the pager's child views, notify the adapter and redraw the header for the current page, e.g.
	 * currentPage 3 shows monthList index 2. Every call then posts message code 2, carrying
	 * currentPage, to the handler after 100 ms.
	 */
	final void updatePager() {
		if (firstLoad) { // called only once on creating
			firstLoad = false;
			pagerAdapter = new ViewPagerAdapter(pageViews);
			pager.setAdapter(pagerAdapter);
			pager.setOnPageChangeListener(new PageChangeListener());
		} else {
			pager.removeAllViews();
			pagerAdapter.notifyDataSetChanged();
			showMonth(monthList.get(5 - currentPage));
		}
		Message message = handler.obtainMessage();
		message.what = 2;
		message.arg1 = currentPage;
		handler.sendMessageDelayed(message, 100);
	}

	private class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			currentPage = position;
			Logger.e("onPageSelected:" + position);
			String month = monthList.get(6 - position - 1);
			showMonth(month);

			// The test matches the page showing the first month not yet queried (index
			// loadedMonths). With loadedMonths 1, position 4 shows index 1, so loadedMonths
			// becomes 2 and index 1 is queried with the loading indicator.
			if (position >= 0 && position == 6 - loadedMonths - 1) {
				loadedMonths++;
				String nextMonth = monthList.get(loadedMonths - 1);
				queryRecords(nextMonth, false);
			}
		}

	}

	/**
	 * Starts on page 5, the newest month, and queries monthList index 0 with loading shown.
	 */
	private void loadCurrentMonth() {
		currentPage = 5;
		String month = monthList.get(0);
		queryRecords(month, false);
	}

	/**
	 * Starts one asynchronous record query for a yyyyMM month; silentMode true hides the loading
	 * indicator, and both month and mode are passed to PaymentRecordCallback.
	 */
	void queryRecords(String month, boolean silentMode) {
		QueryPaymentRecordTask task = new QueryPaymentRecordTask(this);
		task.setMonth(month);
		task.setShowLoading(!silentMode);
		task.setCallback(new PaymentRecordCallback(this, month, silentMode));
		task.start();
	}

	/**
	 * Builds the maps SimpleAdapter reads by key. The time is the first 10 characters of paidTime,
	 * or empty when paidTime is null or shorter, since substring then throws. A null or empty
	 * record list yields null rather than an empty list.
	 */
	private List<Map<String, Object>> toDisplayMaps(List<QueryPaymentRecordItem> result) {
		List<Map<String, Object>> listData = new ArrayList<Map<String, Object>>();
		String methodName = "";
		if (result != null) {
			for (QueryPaymentRecordItem item : result) {
				Map<String, Object> listItem = new HashMap<String, Object>();
				listItem.put("amount", item.paymentAmount);
				methodName = paymentMethodName(item.paymentMethod);
				listItem.put("type", methodName);
				try {
					String time = item.paidTime.substring(0, 10);
					listItem.put("time", time);
				} catch (Exception e) {
					listItem.put("time", "");
				}
				listData.add(listItem);
			}
		}
		return listData.size() > 0 ? listData : null;
	}

	/**
	 * For 202403 the header reads 2024年3月 and the buttons read 2月 and 4月; a month too short for a
	 * year keeps the 0000年 prefix.
	 */
	private void showMonth(String month) {
		String prevMonth = previousMonth(month);

		String yearText = "0000年";
		try {
			yearText = month.substring(0, 4) + "年";
		} catch (Exception e) {
		}
		nowMonthView.setText(yearText + getMonthText(month));
		preMonthButton.setText(getMonthText(prevMonth));
		nextMonthButton.setText(getMonthText(nextMonth(month)));

		// Visibility changes only at the ends and one step in: the newest month hides next, index
		// 5 hides previous, and indices 1 and 4 show them again. Other indices leave visibility as
		// it was.
		if (month.equals(monthList.get(0))) { // currentMonth
			nextMonthButton.setVisibility(View.GONE);
		} else if (month.equals(monthList.get(5))) { // oldestMonth
			preMonthButton.setVisibility(View.GONE);
		} else if (month.equals(monthList.get(1))) {
			nextMonthButton.setVisibility(View.VISIBLE);
		} else if (month.equals(monthList.get(4))) {
			preMonthButton.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Takes the text after the year, drops one leading zero and appends the month unit: 202403
	 * gives 3月 and 202411 gives 11月. Null or text shorter than four characters keeps 00月.
	 */
	private String getMonthText(String month) {
		String result = "00月";
		try {
			result = month.substring(4);
			result = result.startsWith("0") ? result.substring(1) : result;
			result += "月";
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * The current calendar month is read from this activity's field and earlier months from the
	 * application-wide commManager store; cacheRecords must use the same split.
	 */
	private List<QueryPaymentRecordItem> getCachedRecords(String month) {
		if (DateUtil.getCurrentMonth().equals(month)) {
			return currentRecords;
		} else {
			return MyApplication.commManager.getPaymentRecords(month);
		}
	}

	void cacheRecords(String month, List<QueryPaymentRecordItem> result) {
		if (DateUtil.getCurrentMonth().equals(month)) {
			currentRecords = result;
		} else {
			MyApplication.commManager.putPaymentRecords(month, result);
		}
	}

	/**
	 * Starts from the device clock's month in the default time zone, or the month before when
	 * skipPreviousMonth is false, and appends six earlier months. Starting at 202402, the list
	 * runs 202402, 202401, 202312, 202311, 202310, 202309, 202308.
	 */
	private void buildMonthList() {
		monthList = new Vector<String>();

		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat format = new SimpleDateFormat("yyyyMM");
		String month = format.format(date);
		if (!skipPreviousMonth) {
			month = previousMonth(month); // skip current month
		}
		monthList.add(month);
		for (int i = 0; i < 6; i++) {
			month = previousMonth(monthList.get(i));
			monthList.add(month);
		}

		currentPage = 5;
	}

	/**
	 * January rolls back to December of the prior year. Months 2 to 10 get a zero-padded result
	 * and 11 or 12 need none, so 202410 gives 202409 and 202411 gives 202410. Unparseable input
	 * prints the stack trace and returns 01.
	 */
	public String previousMonth(String month) {
		String previousMonth = "01";
		try {
			int monthInt = Integer.parseInt(month.substring(4, 6));
			int yearInt = Integer.parseInt(month.substring(0, 4));
			if (monthInt == 1) {
				yearInt--;
				previousMonth = yearInt + "12";
			} else if ((monthInt > 1) && (monthInt <= 10)) {
				previousMonth = month.substring(0, 4) + "0" + (--monthInt);
			} else {
				previousMonth = month.substring(0, 4) + (--monthInt);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return previousMonth;
	}

	/**
	 * December rolls to January of the next year. Months 1 to 8 get a zero-padded result and 9 to
	 * 11 need none, so 202408 gives 202409 and 202409 gives 202410. Unparseable input returns 01.
	 */
	public String nextMonth(String month) {
		String nextMonth = "01";
		try {
			int monthInt = Integer.parseInt(month.substring(4, 6));
			int yearInt = Integer.parseInt(month.substring(0, 4));
			if (monthInt == 12) {
				yearInt++;
				nextMonth = yearInt + "01";
			} else if ((monthInt >= 1) && (monthInt < 9)) {
				nextMonth = month.substring(0, 4) + "0" + (++monthInt);
			} else {
				nextMonth = month.substring(0, 4) + (++monthInt);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return nextMonth;
	}

	/**
	 * Shows a toast when there are no share targets, otherwise drops the share popup below the
	 * tapped view.
	 */
	public void onShare(View view) {
		if (appList == null || appList.size() == 0) {
			showShortToast("抱歉，手机未安装可分享的软件");
			return;
		}
		sharePopup.showAsDropDown(view, 0, 0);
	}

	/**
	 * Codes 11 to 15 map to their display labels, and any other code gets the unknown-method
	 * label.
	 */
	private String paymentMethodName(String code) {
		return code.equals("11") ? "现金" : code.equals("12") ? "支票"
				: code.equals("13") ? "信用卡缴费" : code.equals("14") ? "代缴"
						: code.equals("15") ? "充值" : "未知方式";
	}

}
