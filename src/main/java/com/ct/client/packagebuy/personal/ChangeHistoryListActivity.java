/*
 * Shows the signed-in user's package change history on two pager pages: "now", covering startDate
 * through today, and "last", ending at startDate. Each page has its own list, adapter, total count
 * and needs-load flag. selectedTab decides which page loadHistory requests, so tab clicks, page
 * swipes and the load-more listeners set it before any request. Each request is paged by the
 * number of items already held, and its callback appends the results, shows or hides the load-more
 * footer by comparing against the total, and marks the page as loaded. The first page is requested
 * in onCreate, and the second is requested the first time it is selected.
 */
package com.ct.client.packagebuy.personal;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.task.GrChangeHistoryTask;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.GrChangeHistoryResponse;
import com.ct.client.communication.response.model.ChangeHisItem;
import com.ct.client.widget.PullDownView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ChangeHistoryListActivity extends MyActivity implements View.OnClickListener
{

	private ViewPager viewPager;
	private View nowPageView, lastPageView;
	private LinearLayout nowTab, lastTab;
	private TextView nowPhoneText, lastPhoneText;

	private List<ChangeHisItem> currentList = new ArrayList<ChangeHisItem>();
	List<ChangeHisItem> nowList = new ArrayList<ChangeHisItem>();
	List<ChangeHisItem> lastList = new ArrayList<ChangeHisItem>();
	int nowTotalCount = 0;
	int lastTotalCount = 0;

	PullDownView nowListView;
	PullDownView lastListView;

	private ArrayList<View> pageViews;
	ChangeHistoryAdapter nowAdapter;
	ChangeHistoryAdapter lastAdapter;

	int selectedTab = 0;

	boolean nowNeedsLoad = true;
	boolean lastNeedsLoad = true;


	public ChangeHistoryListActivity()
	{
		pageViews = new ArrayList<View>();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		defaultEnabled = false;
		// Without a login the screen closes at once, and the return stops the views from being
		// built.
		if (!checkLogin())
		{
			finish();
			return;
		}

		setContentView(R.layout.activity_my_changehistory_list);

		// initPages must run before initTabs, because initListViews looks up the list views inside
		// the page views inflated here.
		initPages();
		initTabs();

		// This loads the first page, since initListViews has just set selectedTab to 0.
		loadHistory();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	private void initPages()
	{
		LayoutInflater vpi = getLayoutInflater();
		vpi = LayoutInflater.from(this);
		nowPageView = vpi.inflate(R.layout.pulldownview_changehistory, null);
		lastPageView = vpi.inflate(R.layout.pulldownview_changehistory, null);

		nowPhoneText = (TextView) nowPageView.findViewById(R.id.tv_search_phonenum);
		lastPhoneText = (TextView) lastPageView.findViewById(R.id.tv_search_phonenum);
		viewPager = (ViewPager) findViewById(R.id.my_order_viewpager);
		nowPhoneText.setText("查询号码：" + MyApplication.userInfo.phoneNumber);
		lastPhoneText.setText("查询号码：" + MyApplication.userInfo.phoneNumber);

		// There are only two pages, so a limit of 3 keeps both attached, and each page's scroll
		// position and list are kept when switching.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setCurrentItem(0);
		pageViews.add(nowPageView);
		pageViews.add(lastPageView);
		PagerViewAdapter pagerAdapter = new PagerViewAdapter();
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new PageChangeListener());
	}

	private void initTabs()
	{
		nowTab = (LinearLayout) findViewById(R.id.tabnow);
		lastTab = (LinearLayout) findViewById(R.id.tablast);

		nowTab.setOnClickListener(this);
		lastTab.setOnClickListener(this);

		nowAdapter = new ChangeHistoryAdapter(activity, nowList);
		lastAdapter = new ChangeHistoryAdapter(activity, lastList);

		initListViews();
	}

	private void initListViews()
	{
		nowListView = (PullDownView) nowPageView.findViewById(R.id.lv_myorder_list);
		lastListView = (PullDownView) lastPageView.findViewById(R.id.lv_myorder_list);
		nowListView.reset();
		lastListView.reset();

		nowListView.getListView().setAdapter(nowAdapter);
		nowListView.setRefreshEnabled(false);
		nowListView.setAutoLoadMore(true, 0);

		// Each listener sets selectedTab to its own page before calling loadHistory, so load-more
		// on a page always fills that page's list.
		nowListView.setOnPullDownListener(new NowTabRefreshListener(this));
		lastListView.getListView().setAdapter(lastAdapter);

		lastListView.setRefreshEnabled(false);
		lastListView.setAutoLoadMore(true, 0);

		lastListView.setOnPullDownListener(new LastTabRefreshListener(this));

		selectedTab = 0;
	}


	/**
	 * Both pages share this callback. The target list is the page that made the request.
	 */
	private ResultCallback callbackFor(final int tab)
	{
		// The tab argument is captured, so the result lands on the page that made the request even
		// if selectedTab has changed since.
		return new ResultCallback()
		{
			@Override
			public void onSuccess(final Object response)
			{
				GrChangeHistoryResponse rsp = (GrChangeHistoryResponse) response;
				if (tab == 0)
				{
					nowTotalCount = rsp.getTotalCount();
					// When the total is zero or less, nothing is appended; hasEnoughItems then
					// returns true, so load-more stops and the footer is hidden.
					if (nowTotalCount <= 0)
					{
					}
					else
					{
						appendItems(rsp.dataLists, nowList);
					}
					// Example: total 25 with 20 items held gives false, so the footer stays and
					// more can load; after the next 5 arrive it gives true.
					nowListView.notifyLoadMoreComplete(hasEnoughItems(nowList, nowTotalCount));
					nowListView.setFooterHidden(hasEnoughItems(nowList, nowTotalCount));
					nowAdapter.notifyDataSetChanged();
					// Once a page has loaded, selecting it no longer starts a request; further
					// pages come only through load-more.
					nowNeedsLoad = false;
				}
				else
				{
					lastTotalCount = rsp.getTotalCount();
					if (lastTotalCount <= 0)
					{
					}
					else
					{
						appendItems(rsp.dataLists, lastList);
					}
					lastListView.notifyLoadMoreComplete(hasEnoughItems(lastList, lastTotalCount));
					lastListView.setFooterHidden(hasEnoughItems(lastList, lastTotalCount));
					lastAdapter.notifyDataSetChanged();
					lastNeedsLoad = false;
				}

			}

			@Override
			public void onFailure(final Object error)
			{
				// The needs-load flag stays true on failure, so selecting the page again retries
				// the first request; the footer is hidden so load-more stops for now.
				showShortToast(getResources().getString(R.string.network_no_connect));
				if (tab == 0)
				{
					nowListView.notifyLoadMoreComplete(true);
					nowListView.setFooterHidden(true);
				}

				else
				{
					lastListView.notifyLoadMoreComplete(true);
					lastListView.setFooterHidden(true);
				}

			}
		};
	}

	final void loadHistory()
	{
		GrChangeHistoryTask task = new GrChangeHistoryTask(activity);
		task.setAccount(MyApplication.userInfo.phoneNumber);
		if (selectedTab == 0)
		{

			// The offset is the number of items already held, so 20 held items request the page
			// starting after those 20.
			task.setPageByOffset(nowList.size());

			task.setStartTime(startDate());
			task.setEndTime(today());
			task.setCallback(callbackFor(0));
			task.start();
		}
		else
		{
			// The last page sets only an end time, at the same date where the now range starts, so
			// it covers records before that range.
			task.setEndTime(startDate());
			task.setPageByOffset(lastList.size());

			task.setCallback(callbackFor(1));
			task.start();
		}
	}

	private boolean hasEnoughItems(List<ChangeHisItem> list, int totalCount)
	{
		// An empty list against a total of 0 returns true.
		return list.size() >= totalCount ? true : false;
	}

	private void appendItems(List<ChangeHisItem> list, List<ChangeHisItem> targetList)
	{
		// A null or empty response list leaves the target list unchanged.
		if (list == null || list.size() <= 0)
		{
			return;
		}
		targetList.addAll(list);
	}


	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.tabnow:

				selectedTab = 0;
				currentList = nowList;
				nowTab.setBackgroundResource(R.drawable.tab_pressed_left);
				lastTab.setBackgroundResource(R.drawable.tab_normal_left);
				// Changing the page this way also fires onPageSelected, which loads that page if
				// it has not loaded yet.
				viewPager.setCurrentItem(0);
				break;

			case R.id.tablast:
				selectedTab = 1;
				currentList = lastList;
				lastTab.setBackgroundResource(R.drawable.tab_pressed_left);
				nowTab.setBackgroundResource(R.drawable.tab_normal_left);
				viewPager.setCurrentItem(1);
				break;
			default:
				break;
		}
	}

	/**
	 * Serves the two prebuilt page views from pageViews in order; each view is its own key object.
	 */
	class PagerViewAdapter extends PagerAdapter
	{
		@Override
		public int getCount()
		{
			return pageViews.size();
		}

		@Override
		public Object instantiateItem(View container, int position)
		{
			((ViewPager) container).addView(pageViews.get(position), 0);
			// The view itself is returned as the page key, which isViewFromObject then matches by
			// identity.
			return pageViews.get(position);
		}

		@Override
		public void destroyItem(View container, int position, Object object)
		{
			((ViewPager) container).removeView(pageViews.get(position));
		}

		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			return view == object;
		}
	}

	public class PageChangeListener implements ViewPager.OnPageChangeListener
	{
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2)
		{
		}

		@Override
		public void onPageScrollStateChanged(int arg0)
		{
		}

		@Override
		public void onPageSelected(int index)
		{
			switch (index)
			{
				case 0:

					selectedTab = 0;
					currentList = nowList;
					nowTab.setBackgroundResource(R.drawable.tab_pressed_left);
					lastTab.setBackgroundResource(R.drawable.tab_normal_left);

					// Only the first visit starts a request; later visits keep the already loaded
					// list.
					if (nowNeedsLoad)
					{
						loadHistory();
					}

					break;

				case 1:
					selectedTab = 1;
					currentList = lastList;
					lastTab.setBackgroundResource(R.drawable.tab_pressed_left);
					nowTab.setBackgroundResource(R.drawable.tab_normal_left);

					if (lastNeedsLoad)
					{
						loadHistory();
					}

					break;
				default:
					break;
			}
		}
	}


	/**
	 * Formats the current date as yyyy-MM-dd for the now range's end time.
	 */
	private String today()
	{
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		Date today = new Date();
		return f.format(today);
	}

	// One month back from today, plus one day
	private String startDate()
	{
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		// add clamps the day to the previous month's length, and January rolls back to December
		// of the previous year. Example: the 15th of month 6 gives the 16th of month 5.
		c.add(Calendar.MONTH, -1);
		// Calendar is lenient, so a day past the month's end rolls over: January 31 goes back to
		// December 31, and day 32 becomes January 1.
		c.set(Calendar.DAY_OF_MONTH, (c.get(Calendar.DAY_OF_MONTH) + 1));
		Date finishdate = c.getTime();
		return f.format(finishdate);
	}

}
