/*
 * Pages through six months of payment records, one PayRecordView per month in a ViewPager, with a
 * month tab row above. initPageViews builds the month list and the page views, and initViews then
 * hands both to the tab row and the pager adapter, so that order is required. The pager opens on
 * the last page, index 5, and that page's showLoadingIfPending is called.
 */
package com.ct.client.selfservice2;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.DateUtil;
import com.ct.client.selfservice2.ui.ViewPagerAdapter;
import com.ct.client.selfservice2.widget.PayRecordView;
import com.ct.client.widget.MonthSwitchTabView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分6个月的缴费历史记录 管理
 * 
 */
public class PayRecordActivity extends MyActivity{
	private Context context = this;
	ViewPager viewPager;
	private ViewPagerAdapter pagerAdapter; // 充值记录适配器
	int currentPage = 0; // 当前显示的页面(从左至右依次为0-5)

	// ViewPager 上部的月份标签
	private List<String> monthLabels = new ArrayList<String>(); 
	// viewpage 的 显示view
	ArrayList<View> pageViews = new ArrayList<View>();

	MonthSwitchTabView monthSwitchTab; // 上部月份切换按钮组

	// =====================================================================
	/** @see Activity#onCreate */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        if(!this.checkLogin()){
        	this.finish();
        	return;
        }
		setContentView(R.layout.activity_payrecord);

		initPageViews();
		initViews();
		
	}


	@Override
	protected void onResume() {
		super.onResume();
	}

	// --------------------------------------------------------
	/** 初始化ViewPage Views */
	private void initPageViews() {
		// getRecentMonths must return at least six months, since the loop below reads indexes 0 to
		// 5.
		monthLabels = DateUtil.getRecentMonths(true, 6); // 得到连续的最近的半年月份
		pageViews.clear();
		for (int i = 0; i < 6; i++) {
			// 初始化加载用 标签数据层
			PayRecordView aView = new PayRecordView(context, monthLabels.get(i));
			pageViews.add(aView);
		}
	}

	// 初始化Views
	private void initViews() {
		monthSwitchTab = (MonthSwitchTabView) findViewById(R.id.monthview);
		// The tab row and the pages are built from the same month list, so tab index and page
		// index match.
		monthSwitchTab.setMonths(monthLabels);
		monthSwitchTab
				.setOnMonthSwitchListener(new PayRecordMonthListener(this));

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pagerAdapter = new ViewPagerAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new PayRecordPageListener(this));

		// 自动跳转到最后页面
		currentPage = 5; 
		viewPager.setCurrentItem(currentPage);
		((PayRecordView) pageViews.get(currentPage)).showLoadingIfPending();
	}
}
