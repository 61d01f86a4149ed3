/*
 * Shows the logged-in user's plan-change history on two ViewPager pages. Each page has its own
 * PullDownView list, adapter, backing list, total count and needs-load flag. loadHistory builds a
 * GrChangeHistoryTask for the tab named by currentTab, paging by that tab's list size.
 * ChangeHistoryResponseCallback then appends the result to the matching list. onCreate must run
 * initPages before initTabs, because the pull-down views are looked up inside the inflated page
 * views.
 */
package com.ct.client.personal;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.response.model.ChangeHisItem;
import com.ct.client.communication.task.GrChangeHistoryTask;
import com.ct.client.widget.PullDownView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 变更历史列表
 * 
 */
public class ChangeHistoryListActivity extends MyActivity implements
		View.OnClickListener {

	// Views
	private ViewPager viewPager;

	// View[2]
	private View nowPageView, lastPageView;
	/**
	 * These members are package-visible so that the callback and listener classes in this package
	 * can read and update them.
	 */
	PullDownView nowPullDownView, lastPullDownView;
	private LinearLayout nowTabLayout, lastTabLayout;
	private TextView nowPhoneText, lastPhoneText;

	// datas
	private List<ChangeHisItem> currentList = new ArrayList<ChangeHisItem>();
	/**
	 * The adapters wrap these lists directly, and their sizes serve as the paging offsets.
	 */
	List<ChangeHisItem> nowList = new ArrayList<ChangeHisItem>();
	List<ChangeHisItem> lastList = new ArrayList<ChangeHisItem>();

	// total counts of each list
	int nowTotalCount = 0;
	int lastTotalCount = 0;

	// adapters
	ChangeHistoryAdapter nowAdapter;
	ChangeHistoryAdapter lastAdapter;

	// ViewPager使用
	private ArrayList<View> pageViews = new ArrayList<View>();
	// status variables
	int currentTab = 0;

	/**
	 * Each flag stays true until a successful response for its tab arrives, so selecting a loaded
	 * page does not fetch it again. After a failed load the flag stays set.
	 */
	boolean nowNeedsLoad = true;
	boolean lastNeedsLoad = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		trackPage = false;
		// If checkLogin fails, the activity finishes before any layout or view field is set up.
		if (!checkLogin())
			finish();
		else {
			setContentView(R.layout.activity_my_changehistory_list);
			initPages();
			initTabs();
			loadHistory();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private void initPages() {
		this.getLayoutInflater();
		LayoutInflater inflater = LayoutInflater.from(this);

		nowPageView = inflater.inflate(R.layout.pulldownview_changehistory,
				null);
		lastPageView = inflater.inflate(R.layout.pulldownview_changehistory,
				null);

		nowPhoneText = (TextView) nowPageView
				.findViewById(R.id.tv_search_phonenum);
		lastPhoneText = (TextView) lastPageView
				.findViewById(R.id.tv_search_phonenum);
		this.viewPager = (ViewPager) findViewById(R.id.my_order_viewpager);

		nowPhoneText
				.setText("查询号码：" + MyApplication.communicationManager.phoneNumber);
		lastPhoneText
				.setText("查询号码：" + MyApplication.communicationManager.phoneNumber);

		// With only two pages, a limit of 3 keeps both page views attached, so neither list is
		// torn down by swiping.
		this.viewPager.setOffscreenPageLimit(3);
		this.viewPager.setCurrentItem(0);
		// Insertion order defines the page positions: 0 is the current page and 1 is the
		// last-month page, matching the values of currentTab.
		this.pageViews.add(nowPageView);
		this.pageViews.add(lastPageView);

		this.viewPager.setAdapter(new ChangeHistoryPagerAdapter());
		this.viewPager.setOnPageChangeListener(new ChangeHistoryPageListener());
	}

	private void initTabs() {
		nowTabLayout = (LinearLayout) findViewById(R.id.tabnow);
		lastTabLayout = (LinearLayout) findViewById(R.id.tablast);

		nowTabLayout.setOnClickListener(this);
		lastTabLayout.setOnClickListener(this);

		// Both adapters are built here because initPullDowns attaches them to the list views.
		nowAdapter = new ChangeHistoryAdapter(this.activity, nowList);
		lastAdapter = new ChangeHistoryAdapter(this.activity, lastList);

		initPullDowns();
	}

	private void initPullDowns() {
		nowPullDownView = (PullDownView) nowPageView
				.findViewById(R.id.lv_myorder_list);
		lastPullDownView = (PullDownView) lastPageView
				.findViewById(R.id.lv_myorder_list);
		
		nowPullDownView.reset();
		lastPullDownView.reset();

		nowPullDownView.getListView().setAdapter(nowAdapter);
		nowPullDownView.setRefreshEnabled(false);
		nowPullDownView.setAutoLoadMore(true, 0);
		nowPullDownView.setOnPullDownListener(new NowRefreshListener(this));

		lastPullDownView.getListView().setAdapter(lastAdapter);
		lastPullDownView.setRefreshEnabled(false);
		lastPullDownView.setAutoLoadMore(true, 0);
		lastPullDownView.setOnPullDownListener(new LastRefreshListener(this));

		// Resetting currentTab to 0 makes the first loadHistory in onCreate fill the current page.
		currentTab = 0;
	}

	/**
	 * Builds one request for the tab in currentTab, using the number of items already held as the
	 * offset; with 20 items held, setPageByOffset(20) is called. The current tab asks for the
	 * range from lastMonthDate to today. The other tab sets only an end time of lastMonthDate. The
	 * callback captures currentTab when it is created, so the response fills the list it was
	 * requested for.
	 */
	final void loadHistory() {
		GrChangeHistoryTask lat = new GrChangeHistoryTask(this.activity);
		lat.setAccount(MyApplication.communicationManager.phoneNumber);

		if (currentTab == 0) {
			lat.setPageByOffset(nowList.size());
			lat.setStartTime(this.lastMonthDate());
			lat.setEndTime(this.todayDate());
			lat.setCallback(new ChangeHistoryResponseCallback(this));
			lat.execute();
		} else {
			lat.setEndTime(this.lastMonthDate());
			lat.setPageByOffset(lastList.size());
			lat.setCallback(new ChangeHistoryResponseCallback(this));
			lat.execute();
		}
	}

	/**
	 * Returns true once the held list has reached the server's total. With a total of 0 it is true
	 * even for an empty list.
	 */
	boolean hasEnoughItems(List<ChangeHisItem> dataList,
			int totalCount) {
		return dataList.size() >= totalCount;
	}

	void appendItems(List<ChangeHisItem> newItems,	List<ChangeHisItem> itemList) {
		// A null or empty page leaves the list unchanged.
		if (newItems != null && newItems.size() > 0) {
			itemList.addAll(newItems);
		}
	}

	/**
	 * A tab tap updates currentTab, currentList and both backgrounds directly, then moves the
	 * pager to the matching page.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tabnow:
			currentTab = 0;
			currentList = nowList;
			nowTabLayout.setBackgroundResource(R.drawable.tab_pressed_left);
			lastTabLayout.setBackgroundResource(R.drawable.tab_normal_left);
			viewPager.setCurrentItem(0);
			break;
		case R.id.tablast:
			currentTab = 1;
			currentList = lastList;
			lastTabLayout.setBackgroundResource(R.drawable.tab_pressed_left);
			nowTabLayout.setBackgroundResource(R.drawable.tab_normal_left);
			viewPager.setCurrentItem(1);
			break;
		default:
			break;
		}
	}

	// 获取今天日期
	private String todayDate() {
		// Formats the current date as yyyy-MM-dd in the default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		return sdf.format(new Date());
	}

	// 获取上个月日期
	private String lastMonthDate() {
		// 设置一个 存放时间的容器
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		// Goes back one month, then one day forward, so the 15th gives the 16th of the previous
		// month. add clamps the day to the previous month's length, and January rolls back into
		// December of the prior year.
		calendar.add(Calendar.MONTH, -1);
		// If the clamped day is the last day of that month, adding one rolls over under the
		// lenient Calendar: on the 31st, after a 30-day month, the result is the 1st of the
		// current month.
		calendar.set(Calendar.DAY_OF_MONTH,calendar.get(Calendar.DATE) + 1);
		return sdf.format(calendar.getTime());
	}

	/**
	 * Keeps currentTab, currentList and the tab backgrounds in step with swipes, and starts a
	 * tab's load while its flag is set.
	 */
	public class ChangeHistoryPageListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			// position is the page index: 0 is this month, 1 is last month. A fetch happens only while
			// that tab's needs-load flag is set.
			switch (position) {
			case 0:
				// 本月
				currentTab = 0;
				currentList = nowList;
				nowTabLayout.setBackgroundResource(R.drawable.tab_pressed_left);
				lastTabLayout.setBackgroundResource(R.drawable.tab_normal_left);
				if (nowNeedsLoad)
					loadHistory();
				break;
			case 1:
				// 上月
				currentTab = 1;
				currentList = lastList;
				lastTabLayout.setBackgroundResource(R.drawable.tab_pressed_left);
				nowTabLayout.setBackgroundResource(R.drawable.tab_normal_left);
				if (lastNeedsLoad)
					loadHistory();
				break;
			default:
				break;
			}
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	}

	/**
	 * Serves the two pre-inflated page views. instantiateItem adds the stored view and returns it
	 * as the page key, which isViewFromObject matches by identity.
	 */
	class ChangeHistoryPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pageViews.get(position), 0);
			return pageViews.get(position);
		}

		/**
		 * Removes the stored view but keeps it in pageViews, so the same instance is added again
		 * later.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pageViews.get(position));
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
}
