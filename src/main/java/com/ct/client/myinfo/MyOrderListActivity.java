/*
 * Shows the user's orders on two swipeable pages: the current window, from the day after today's
 * date last month up to today, and the orders before that window. A ViewPager holds two
 * PullDownView pages. Tab clicks and page swipes both set currentTab, which loadOrders reads to
 * pick the page's data list and date range for a QryOrderListTask. Each list's size is passed as
 * the paging offset, so loaded rows build up until a refresh flag empties the list. appendOrders
 * flattens server DataList rows into key/value maps with a derived STATUSCODE, the row shape the
 * adapters are built on.
 */
package com.ct.client.myinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ct.client.R;
import com.ct.client.adapter.OrderListAdapter;
import com.ct.client.common.MyActivity;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.model.DataList;
import com.ct.client.communication.response.model.QryOrderListItem;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.task.QryOrderListTask;
import com.ct.client.widget.PullDownView;
import com.ct.client.widget.TitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单列表界面
 */
public class MyOrderListActivity extends MyActivity implements
		View.OnClickListener {
	// 主页面上两个ListView
	PullDownView listViewNow;
	PullDownView listViewLast;

	// 两个ListView对应的ListAdapter
	OrderListAdapter adapterNow;
	OrderListAdapter adapterLast;

	/*
	 * 本月订单
	 */
	private LinearLayout tabNow;
	/*
	 * 上月订单
	 */
	private LinearLayout tabLast;
	/* 订单状态类型 */
	private CardAndRegionConfig.OrderFilter orderStatusType;

	/**
	 * Switched by tab clicks and page swipes to whichever of dataNow or dataLast is on screen.
	 */
	private List<Map<String, Object>> currentList = new ArrayList<Map<String, Object>>();
	/*
	 * 本月数据
	 */
	List<Map<String, Object>> dataNow = new ArrayList<Map<String, Object>>();
	/*
	 * 上月数据
	 */
	List<Map<String, Object>> dataLast = new ArrayList<Map<String, Object>>();

	int nowTotalCount = 0;
	int lastTotalCount = 0;
	private ViewPager viewPager;
	private View pageNow;
	private View pageLast;
	private ArrayList<View> pageViews = new ArrayList<View>();

	/**
	 * 0 is the current-window page and 1 the older page, the same numbering as the ViewPager
	 * positions.
	 */
	int currentTab = 0;
	/**
	 * Values stored under the "STATUSCODE" key by appendOrders.
	 */
	public static int STATUS_PAID = 0;
	public static int STATUS_PENDING = 1;
	public static int STATUS_CLOSED = 2;
	public static int STATUS_OTHER = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Returns before setContentView, so a logged-out user gets no views and no query task.
		if (!checkLogin()) {
			finish();
			return;
		}
		setContentView(R.layout.activity_my_order_list);
		TitleBar titleBar = (TitleBar) findViewById(R.id.titlebar);
		try {
			// Any exception falls to the catch and shows all orders, for example a missing "map"
			// extra leaving intentParams null, or a value of an unexpected type.
			intentParams = (HashMap<String, Object>) getIntent()
					.getSerializableExtra("map");
			orderStatusType = (CardAndRegionConfig.OrderFilter) intentParams.get("type");
			titleBar.setTitle((String) intentParams.get("title"));
		} catch (Exception e) {
			orderStatusType = CardAndRegionConfig.OrderFilter.ALL;
			titleBar.setTitle("所有订单");
		}
		// Order matters: initViews inflates pageNow and pageLast before initTabs looks up the
		// PullDownViews inside them, and the adapters must exist before loadOrders notifies them.
		initViews();
		initTabs();

		loadOrders();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// On RESULT_OK both lists are marked for refresh and the state goes back to tab 0.
		// initTabs builds fresh adapters over the same data lists, then the first page reloads
		// from offset zero.
		switch (resultCode) {
		case RESULT_OK:
			needRefreshNow = true;
			needRefreshLast = true;
			currentTab = 0;
			listViewNow.reset();
			listViewLast.reset();
			initTabs();
			loadOrders();
			break;
		default:
			break;
		}
	}

	/** 初始化控件 */
	private void initViews() {
		getLayoutInflater();
		LayoutInflater inflater = LayoutInflater.from(this);

		pageNow = inflater.inflate(R.layout.pulldownview, null);
		pageLast = inflater.inflate(R.layout.pulldownview, null);

		viewPager = (ViewPager) findViewById(R.id.my_order_viewpager);
		// A limit of 3 is more than the two pages, so neither page is destroyed off screen and
		// each keeps its list.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setCurrentItem(0);
		pageViews.add(pageNow);
		pageViews.add(pageLast);
		viewPager.setAdapter(new OrderPagerAdapter());
		viewPager.setOnPageChangeListener(new TabPageChangeListener());
	}

	/** 初始化Tab */
	private void initTabs() {
		tabNow = (LinearLayout) findViewById(R.id.tabnow);
		tabLast = (LinearLayout) findViewById(R.id.tablast);

		tabNow.setOnClickListener(this);
		tabLast.setOnClickListener(this);

		// Both adapters wrap the shared dataNow and dataLast lists, so changing those lists and
		// then calling notifyDataSetChanged is what updates the screen.
		adapterNow = new OrderListAdapter(context, dataNow);
		adapterLast = new OrderListAdapter(context, dataLast);

		initPullDownViews();
	}

	private void initPullDownViews() {
		// 初始化两个PullDownView
		listViewNow = (PullDownView) pageNow.findViewById(R.id.lv_myorder_list);
		listViewLast = (PullDownView) pageLast
				.findViewById(R.id.lv_myorder_list);
		// 设置两个PullDownView内部的内容
		listViewNow.reset();
		listViewLast.reset();

		// 第一个PullDownView
		listViewNow.getListView().setAdapter(adapterNow);
		// Pull-to-refresh is off, so new rows arrive only through auto load-more and the listener
		// set below.
		listViewNow.setRefreshEnabled(false);
		// 设置是否开启自动加载更多[上拉时，如果还有更多数据则自动加载更多数据]
		listViewNow.setAutoLoadMore(true, 0);
		listViewNow.setOnPullDownListener(new ListRefreshNowListener(MyOrderListActivity.this));

		// 第二个PullDownView
		listViewLast.getListView().setAdapter(adapterLast);
		listViewLast.setRefreshEnabled(false);
		listViewLast.setAutoLoadMore(true, 0);
		listViewLast.setOnPullDownListener(new ListRefreshLastListener(MyOrderListActivity.this));

		currentTab = 0;
	}

	/**
	 * A true flag makes the next load for that page empty its list first. loadOrders clears the
	 * flag, so later loads append.
	 */
	private boolean needRefreshNow = true;
	boolean needRefreshLast = true;

	/** 调用任务获取订单列表的入口 */
	final void loadOrders() {
		QryOrderListTask task = new QryOrderListTask(context);
		task.setType(orderStatusType);

		// Example: with 20 rows already in dataNow, the task receives 20 as its offset and works
		// out its page index from that.
		if (currentTab == 0) {
			if (needRefreshNow) {
				needRefreshNow = false;
				dataNow.clear();
				adapterNow.notifyDataSetChanged();
			}
			task.setPageIndexFromOffset(dataNow.size());
			task.setStartTime(getStartDate());
			task.setEndTime(getEndDate());
			task.setResultListener(taskCallback);
			task.execute();
		} else {
			if (needRefreshLast) {
				needRefreshLast = false;
				dataLast.clear();
				adapterLast.notifyDataSetChanged();
			}
			// The older page sets only an end time, equal to the current window's start, so it
			// reaches up to where the first page begins and this code sets no lower bound.
			task.setEndTime(getStartDate());
			task.setPageIndexFromOffset(dataLast.size());
			task.setResultListener(taskCallback);
			task.execute();
		}
	}

	/**
	 * True when the list holds at least i rows. For example, 10 rows with i = 10 gives true, and
	 * with i = 11 gives false.
	 */
	boolean hasEnoughItems(List<Map<String, Object>> list, int i) {
		if (list.size() >= i) {
			return true;
		}
		return false;
	}

	/**
	 * One callback instance is registered with every task, whichever tab started it.
	 */
	private ResultCallback taskCallback = new TaskFinish(this);

	/**
	 * Replaced in onCreate by the map taken from the launching intent.
	 */
	private HashMap<String, Object> intentParams = new HashMap<String, Object>();

	/**
	 * A null or empty list adds nothing. Each DataList adds one map, with its image and title
	 * taken from its first item only.
	 */
	void appendOrders(List<DataList> list,
			List<Map<String, Object>> listOrder) {
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				DataList dataList = list.get(i);
				QryOrderListItem orderItem = dataList
						.items.get(0);

				Map<String, Object> map = new HashMap<String, Object>();
				map.put("NUM", dataList.orderId);
				map.put("PAY", dataList.price);
				map.put("ORDERTYPE", dataList.orderType);
				map.put("TIME", dataList.orderCreatedDate);
				map.put("STATUS", dataList.orderStatusDescription);
				map.put("IMAGEURL", orderItem.getSalesProIconUrl());
				map.put("TITLE", orderItem.getSalesProName());

				String orderType = dataList.orderType;
				String orderStatusCode = dataList.orderStatusCode;
				if (!isCardOrderType(orderType) && !isFinishedStatus(orderStatusCode)) {
					map.put("STATUSCODE", MyOrderListActivity.STATUS_PENDING);
				}
				// These branches set the final STATUSCODE: a finished code gives STATUS_CLOSED;
				// otherwise order type "3" with a pending code gives STATUS_PAID; anything else
				// gives STATUS_OTHER. For example, type "3" with status "11108" ends as
				// STATUS_PAID (0).
				if (isFinishedStatus(orderStatusCode)) {
					map.put("STATUSCODE", MyOrderListActivity.STATUS_CLOSED);
				} else if (isCardOrderType(orderType) && isPendingStatus(orderStatusCode)) {
					map.put("STATUSCODE", MyOrderListActivity.STATUS_PAID);
				} else {
					map.put("STATUSCODE", MyOrderListActivity.STATUS_OTHER);
				}

				listOrder.add(map);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Tab clicks set currentTab and the tab backgrounds, then move the pager. onPageSelected
		// does the same for swipes, so tab and page stay in step either way. Neither path loads
		// orders.
		switch (v.getId()) {
		case R.id.tabnow: {
			currentTab = 0;
			currentList = dataNow;
			tabNow.setBackgroundResource(R.drawable.recharge_tab_pressed);
			tabLast.setBackgroundResource(R.drawable.recharge_tab_normal);
			viewPager.setCurrentItem(0);
		}
			break;
		case R.id.tablast: {
			currentTab = 1;
			currentList = dataLast;
			tabLast.setBackgroundResource(R.drawable.recharge_tab_pressed);
			tabNow.setBackgroundResource(R.drawable.recharge_tab_normal);
			viewPager.setCurrentItem(1);
		}
			break;
		default:
			break;
		}
	}

	/**
	 * Returns today in yyyy-MM-dd form, the end of the current-window query.
	 */
	private String getEndDate() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date());

		return sdf.format(new Date());
	}

	/*
	 * 获得一个月前的次日日期
	 */
	private String getStartDate() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date());
		System.out.println(sdf.format(new Date()));
		cal.add(Calendar.MONTH, -1);
		cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) + 1);
		System.out.println(sdf.format(cal.getTime()));
		return sdf.format(cal.getTime());
	}

	/**
	 * Both pages are inflated ahead of time in pageViews. instantiateItem attaches the stored view
	 * and returns that same view as the page key, which makes the identity check in
	 * isViewFromObject hold.
	 */
	class OrderPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pageViews.get(position), 0);
			return pageViews.get(position);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pageViews.get(position));
		}

		@Override
		public boolean isViewFromObject(View container, Object object) {
			return (container == object);
		}

	}

	public class TabPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			// Swipe positions use the same 0/1 numbering as currentTab.
			switch (position) {
			case 0:
				currentTab = 0;
				currentList = dataNow;
				tabNow.setBackgroundResource(R.drawable.recharge_tab_pressed);
				tabLast.setBackgroundResource(R.drawable.recharge_tab_normal);
				break;
			case 1:
				currentTab = 1;
				currentList = dataLast;
				tabLast.setBackgroundResource(R.drawable.recharge_tab_pressed);
				tabNow.setBackgroundResource(R.drawable.recharge_tab_normal);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * True only for either of the two listed codes. Null gives false.
	 */
	public boolean isFinishedStatus(String statusCode) {
		if (statusCode != null) {
			if (statusCode.equals("10100") || statusCode.equals("10702")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Order type "3" is the card type tested in appendOrders. Null gives false.
	 */
	public boolean isCardOrderType(String orderType) {
		if (orderType != null && orderType.equals("3")) {
			return true;
		}
		return false;
	}

	/**
	 * True only for either of the two listed codes, and checked in appendOrders only together with
	 * the card order type.
	 */
	public boolean isPendingStatus(String statusCode) {
		if (statusCode != null) {
			if (statusCode.equals("11108") || statusCode.equals("11109")) {
				return true;
			}
		}
		return false;
	}
}
