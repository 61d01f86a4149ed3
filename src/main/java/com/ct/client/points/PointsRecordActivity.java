/*
 * Shows a user's points-exchange records on three ViewPager pages for the last one, three and six
 * months. Each page is a PointsRecordView given month code "1", "2" or "3". Login is checked
 * first, and the activity finishes before any view setup if the check fails. The tab group is
 * bound to the pager. On each page change, the previous, current and next titles are refreshed,
 * and that page's records are requested if it has not loaded yet.
 */
package com.ct.client.points;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.adapter.ViewPagerAdapter;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.response.model.OrderPointInfo;
import com.ct.client.widget.MyPointsTabGroup;
import com.ct.client.widget.RotatingProgressDialog;
import com.ct.client.widget.TabItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分兑换记录查询页面
 */
public class PointsRecordActivity extends MyActivity {

	private RelativeLayout contentLayout;
	private int tabOffset = 0;
	// 查询号码
	private TextView queryNumView;
	// tabs 近1近3近6
	private MyPointsTabGroup tabGroup;
	private RotatingProgressDialog loadingDialog;
	// Adapter
	private ViewPagerAdapter pagerAdapter;
	// 事件
	private LinearLayout rechargeButton;
	/**
	 * The activity itself, used as the Context for the dialog and the record views.
	 */
	Context context = this;
	private int loadCount = 0;
	private int initialTab = 1;
	private String queryingHint = "玩命查询中,请稍候...";
	private boolean firstLoad = true;

	private List<OrderPointInfo> orderPointInfos = new ArrayList<OrderPointInfo>();

	private Map<String, View> viewsByKey = new HashMap<String, View>();
	private ArrayList<View> pageViews = new ArrayList<View>();
	private List<TabItem> tabItems = new ArrayList<TabItem>();
	// 页面列表
	private PointsRecordView oneMonthView;
	private PointsRecordView threeMonthView;
	private PointsRecordView sixMonthView;

	ViewPager viewPager;
	private Handler handler = new PointsRecordPageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_points_record);

		// finish() does not end onCreate, so the else branch is what keeps the dialog, tabs and
		// pages from being built after a failed login check.
		if (!checkLogin()) {
			finish();
		} else {
			loadingDialog = new RotatingProgressDialog(context);
			// The dialog can be dismissed with back, but not by touching outside it.
			loadingDialog.setCancelable(true);
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.setMessage(queryingHint);

			// initTabs must run before initViews, because the pager adapter and tab group take
			// pageViews and tabItems as they are at that point.
			initTabs();
			initViews();
		}

	}

	private void initTabs() {

		// Tab order sets page order: index 0 is one month with value "1", and index 2 is six
		// months with value "3". The switch in onPageSelected relies on this order.
		tabItems.add(new TabItem("近1个月", "1"));
		tabItems.add(new TabItem("近3个月", "2"));
		tabItems.add(new TabItem("近6个月", "3"));

		// Each view is built with a null AttributeSet and gets its month code below. A view
		// without a code ignores load().
		oneMonthView = new PointsRecordView(context, null);
		threeMonthView = new PointsRecordView(context, null);
		sixMonthView = new PointsRecordView(context, null);

		oneMonthView.setMonthCode(tabItems.get(0).getValue());
		threeMonthView.setMonthCode(tabItems.get(1).getValue());
		sixMonthView.setMonthCode(tabItems.get(2).getValue());

		// Pages are added in the same order as tabItems, because the pager shows them by index and
		// the tab group titles them by index.
		pageViews.add(oneMonthView);
		pageViews.add(threeMonthView);
		pageViews.add(sixMonthView);
	}

	private void initViews() {
		contentLayout = (RelativeLayout) findViewById(R.id.rl_something);
		queryNumView = (TextView) findViewById(R.id.query_num);
		// A null phoneNumber would be shown as the text "null" by string concatenation.
		queryNumView.setText("查询号码：" + MyApplication.communicationManager.phoneNumber);

		rechargeButton = (LinearLayout) findViewById(R.id.btn_recharge);

		// pagers
		tabGroup = (MyPointsTabGroup) findViewById(R.id.tabgroup);
		viewPager = (ViewPager) findViewById(R.id.vPager);

		pagerAdapter = new ViewPagerAdapter(pageViews);

		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new PointsRecordPageListener());

		tabGroup.setItems(tabItems);
		tabGroup.setViewPager(viewPager);
		tabGroup.refresh();

		// 事件
		rechargeButton.setOnClickListener(new RedeemOpenClickListener(this));
	}

	/**
	 * Keeps the prev/next buttons and month title in step with the visible page, and loads each
	 * page's records lazily.
	 */
	private class PointsRecordPageListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int currentIndex) {

			// Hide/display prev tab if necessary
			if (currentIndex - 1 < 0) {
				tabGroup.getPrevButton().setVisibility(
						android.view.View.GONE);
				tabGroup.getMonthText().setText(
						tabItems.get(currentIndex).getTitle());
				tabGroup.getNextButton().setText(
						tabItems.get(currentIndex + 1).getTitle());
				tabGroup.getNextButton().setVisibility(
						android.view.View.VISIBLE);
			} else if (currentIndex + 1 >= tabItems.size()) {
				tabGroup.getPrevButton().setText(
						tabItems.get(currentIndex - 1).getTitle());
				tabGroup.getMonthText().setText(
						tabItems.get(currentIndex).getTitle());
				tabGroup.getPrevButton().setVisibility(
						android.view.View.VISIBLE);
				tabGroup.getNextButton().setVisibility(android.view.View.GONE);
			} else {
				tabGroup.getPrevButton().setText(
						tabItems.get(currentIndex - 1).getTitle());
				tabGroup.getMonthText().setText(
						tabItems.get(currentIndex).getTitle());
				tabGroup.getNextButton().setText(
						tabItems.get(currentIndex + 1).getTitle());
				tabGroup.getPrevButton().setVisibility(
						android.view.View.VISIBLE);
				tabGroup.getNextButton().setVisibility(
						android.view.View.VISIBLE);
			}

			// loaded starts false in each view, so a page is requested whenever its flag is still
			// false when it is selected.
			switch (currentIndex) {
			case 0:
				if (!oneMonthView.isLoaded()) {
					oneMonthView.load();
				}
				break;
			case 1:
				if (!threeMonthView.isLoaded()) {
					threeMonthView.load();
				}
				break;
			case 2:
				if (!sixMonthView.isLoaded()) {
					sixMonthView.load();
				}
				break;
			}

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int position) {
		}
	}
}
