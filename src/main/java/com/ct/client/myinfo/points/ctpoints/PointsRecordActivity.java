/*
 * Shows the points exchange records in three pages, each a PointsRecordView tied to month type
 * "1", "2" or "3". onCreate closes the screen when checkLogin fails. Otherwise it prepares the
 * loading dialog, builds the pages, then binds the layout, so pageViews and tabItems are filled
 * before the pager adapter and tab group read them. Selecting a page updates the tab group's
 * previous, current and next labels and asks that page's view to load if it is not loaded yet.
 */
package com.ct.client.myinfo.points.ctpoints;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.response.model.OrderPointInfo;
import com.ct.client.widget.LoadingDialog;
import com.ct.client.widget.MyPointsTabGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分兑换记录界面
 */
public class PointsRecordActivity extends MyActivity {

	private RelativeLayout mainLayout;
	private TextView queryNumView;
	private LinearLayout rechargeButton;

	private MyPointsTabGroup tabGroup;
	ViewPager viewPager;

	private PointsRecordView oneMonthView;
	private PointsRecordView threeMonthView;
	private PointsRecordView sixMonthView;
	private ViewPagerAdapter pointsPagerAdapter;

	Context context = this;
	private int selectedIndex = 0;
	private int scrollState = 0;
	private int pageSize = 1;
	private String queryMessage = "玩命查询中,请稍候...";
	private boolean firstLoad = true;
	private List<OrderPointInfo> pointInfos = new ArrayList<OrderPointInfo>();
	private Map<String, View> viewCache = new HashMap<String, View>();
	private ArrayList<View> pageViews = new ArrayList<View>();
	private List<PointsItem> tabItems = new ArrayList<PointsItem>();
	private LoadingDialog loadingDialog;

	private Handler uiHandler = new TabSwitchHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_points_record);
		// When checkLogin returns false the activity finishes, and none of the dialog, pages or
		// views are set up.
		if (!this.checkLogin()) {
			finish();
		} else {
			loadingDialog = new LoadingDialog(context);
			// The dialog can be dismissed with back but not by touching outside it.
			loadingDialog.setCancelable(true);
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.setMessage(queryMessage);
			setupPages();
			bindViews();
		}
	}

	/**
	 * Tab items and record views are created in the same order, so tab index, pager index and the
	 * cases in onPageSelected all refer to the same period. Each view only stores its month type
	 * here; no data is requested yet.
	 */
	private void setupPages() {

		tabItems.add(new PointsItem("近1个月", "1"));
		tabItems.add(new PointsItem("近3个月", "2"));
		tabItems.add(new PointsItem("近6个月", "3"));

		oneMonthView = new PointsRecordView(context, null);
		threeMonthView = new PointsRecordView(context, null);
		sixMonthView = new PointsRecordView(context, null);

		oneMonthView.setMonthType(tabItems.get(0).getValue());
		threeMonthView.setMonthType(tabItems.get(1).getValue());
		sixMonthView.setMonthType(tabItems.get(2).getValue());

		pageViews.add(oneMonthView);
		pageViews.add(threeMonthView);
		pageViews.add(sixMonthView);

	}

	/**
	 * 绑定view
	 */
	private void bindViews() {

		mainLayout = (RelativeLayout) findViewById(R.id.rl_something);
		queryNumView = (TextView) findViewById(R.id.query_num);
		queryNumView.setText("查询号码：" + MyApplication.commManager.phoneNumber);
		rechargeButton = (LinearLayout) findViewById(R.id.btn_recharge);
		tabGroup = (MyPointsTabGroup) findViewById(R.id.tabgroup);
		viewPager = (ViewPager) findViewById(R.id.vPager);
		pointsPagerAdapter = new ViewPagerAdapter(pageViews);
		viewPager.setAdapter(pointsPagerAdapter);
		// This listener drives both the tab labels and the lazy loading of each page's records.
		viewPager.setOnPageChangeListener(new PointsPageChangeListener());
		tabGroup.setItems(tabItems);
		tabGroup.setViewPager(viewPager);
		tabGroup.refresh();

		rechargeButton.setOnClickListener(new RedeemClickListener(this));

	}

	/**
	 * ViewPager滑动事件监听
	 */
	private class PointsPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {

			// The first page hides "previous" and the last hides "next". Neighbours are read at
			// position - 1 and position + 1, so at least two tabs are needed. With three tabs, position 0
			// shows next as "近3个月", and position 2 shows previous as "近3个月".
			if ((position - 1) < 0) {
				tabGroup.getPrevButton().setVisibility(View.GONE);
				tabGroup.getMonthText().setText(tabItems.get(position).getTitle());
				tabGroup.getNextButton().setText(tabItems.get(position + 1).getTitle());
				tabGroup.getNextButton().setVisibility(View.VISIBLE);
			} else if ((position + 1) >= tabItems.size()) {
				tabGroup.getPrevButton().setText(tabItems.get(position - 1).getTitle());
				tabGroup.getMonthText().setText(tabItems.get(position).getTitle());
				tabGroup.getPrevButton().setVisibility(View.VISIBLE);
				tabGroup.getNextButton().setVisibility(View.GONE);
			} else {
				tabGroup.getPrevButton().setText(tabItems.get(position - 1).getTitle());
				tabGroup.getMonthText().setText(tabItems.get(position).getTitle());
				tabGroup.getNextButton().setText(tabItems.get(position + 1).getTitle());
				tabGroup.getPrevButton().setVisibility(View.VISIBLE);
				tabGroup.getNextButton().setVisibility(View.VISIBLE);
			}
			// A page calls loadData only while its getLoaded() returns false. Positions outside 0
			// to 2 load nothing. The flag is set to false in PointsRecordView's constructor, so
			// unboxing it here does not meet null.
			switch (position) {
			case 0:
				if (!oneMonthView.getLoaded()) {
					oneMonthView.loadData();
				}
				break;
			case 1:
				if (!threeMonthView.getLoaded()) {
					threeMonthView.loadData();
				}
				break;
			case 2:
				if (!sixMonthView.getLoaded()) {
					sixMonthView.loadData();
				}
				break;
			}
		}

	}
}
