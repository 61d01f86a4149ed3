/*
 * Pages through six months of bills, one HisBillDetailView per month in a ViewPager, with a month
 * tab row above kept on the same index. Month labels are computed once from the clock, with the
 * oldest at index 0, and are passed to the page views. The start page comes from the "currentPage"
 * intent extra, defaulting to 5. Whenever a page is selected, the tab follows and that page's
 * showLoadingIfPending runs.
 */
package com.ct.client.selfservice2;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.MyActivity;
import com.ct.client.common.DateUtil;
import com.ct.client.selfservice2.ui.ViewPagerAdapter;
import com.ct.client.selfservice2.widget.HisBillDetailView;
import com.ct.client.widget.MonthSwitchTabView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 历史账单，按月份分页显示最近6个月
 * 
 */
public class JfyHisBillActivity extends MyActivity {

	private Context context = this;
	ViewPager viewPager;
	private ViewPagerAdapter pagerAdapter; // 历史账单适配器
	int currentPage = 0; // 当前显示的页面(从左至右依次为0-5)

	// 历史账单各页加载标志
	private Boolean[] loadedFlags = new Boolean[] { false, false, false, false,
			false, false };
	private ArrayList<View> pageViews = new ArrayList<View>(); // 上部 viewpage 的 显示view
	private String[] monthLabels; // ViewPager 上部的月份标签
	private MonthSwitchTabView monthSwitchTab; // 上部月份切换按钮组
	private int pageIndex = 0; // 自增正数页码

	private boolean firstPageLoad = true;// 是否首次初始化适配器
	private boolean skipMonthShift = false;// 不需要前移

	/** @see Activity#onCreate */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bill_detail);
        if(!this.checkLogin()){
        	this.finish();
        	return;
        }
		// The extra must lie in 0 to 5, since it directly indexes pageViews and the tab row.
		currentPage = this.getIntent().getIntExtra("currentPage", 5);
		initMonthLabels();
		initViews();
		// 自动跳转到当前页面(默认为前一个月)
		viewPager.setCurrentItem(currentPage);
		monthSwitchTab.selectMonth(currentPage);
		
		// 显示当前页面的view
		((HisBillDetailView) pageViews.get(currentPage)).showLoadingIfPending();

	}

	/** @see Activity#onResume */
	@Override
	protected void onResume() {
		super.onResume();
	}

	// ==============================================
	/**
	 * 初始化 月份标签 根据当前时间初始化
	 */
	private void initMonthLabels() {
		monthLabels = new String[6];
		// 月份为 yyyyMM 形式
		Date date = new Date(System.currentTimeMillis());
		// Labels use the yyyyMM pattern, which previousMonth relies on when it slices year and
		// month by position.
		String month = new SimpleDateFormat("yyyyMM").format(date); // thismonth
		// With skipMonthShift at its initial false, index 5 holds the previous month rather than
		// the current one.
		if (!skipMonthShift) { // 向前推移一个月份
			month = previousMonth(month);
		}
		monthLabels[5] = month; // pre month
		// 其余月份依次向前推移
		for (int i = 4; i >= 0; i--) {
			month = previousMonth(month);
			monthLabels[i] = month;
		}
	}

	// ==============================================
	// 初始化Views
	private void initViews() {
		monthSwitchTab = (MonthSwitchTabView) findViewById(R.id.monthview);
		// The tab labels come from DateUtil, separately from monthLabels; tab and pager are kept
		// in step only by index.
		monthSwitchTab.setMonths(DateUtil.getRecentMonths(false, 6));
		monthSwitchTab
				.setOnMonthSwitchListener(new HisBillMonthSwitchListener(this));

		viewPager = (ViewPager) findViewById(R.id.viewpager);

		initPageViews();
		initPager();

	}

	// 初始化ViewPage Views
	private void initPageViews() {
		pageViews.clear();
		for (int i = 0; i < 6; i++) {
			// 初始化加载用 标签数据层
			HisBillDetailView aView = new HisBillDetailView(context,
					monthLabels[i]);
			pageViews.add(aView);
		}

	}

	// 初始化ViewPage的适配器
	private void initPager() {
		// The first call creates the adapter and the page listener. A later call clears the
		// pager's child views and asks the existing adapter to rebuild from pageViews.
		if (firstPageLoad) {
			firstPageLoad = false;
			pagerAdapter = new ViewPagerAdapter(pageViews);
			viewPager.setAdapter(pagerAdapter);
			viewPager.setOnPageChangeListener(new PageChangeListener());
		} else {
			viewPager.removeAllViews();
			pagerAdapter.notifyDataSetChanged();
		}
	}

	// ===================================================================================
	private class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int position) { // page 0-5
			// currentPage is updated first so that the tab and the pending-load call both use the
			// new index.
			JfyHisBillActivity.this.currentPage = position;
			JfyHisBillActivity.this.monthSwitchTab.selectMonth(currentPage);

			Logger.info("lhx", "viewPager position:" + position);
			// 按需显示Views
			((HisBillDetailView) pageViews.get(currentPage))
					.showLoadingIfPending();
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

	}

	/**
	 * 上月月标-返回‘当前月前一月’
	 */
	public String previousMonth(String cur) {
		String pre = "01";
		try {
			int curMonth = Integer.parseInt(cur.substring(4, 6));
			int curYear = Integer.parseInt(cur.substring(0, 4));
			// January rolls back to December of the prior year. Months 2 to 10 drop to a one-digit
			// number that needs a leading zero, while 11 and 12 give two digits.
			if (curMonth == 1) {
				curYear--;
				pre = curYear + "12";
			} else if (curMonth > 1 && curMonth <= 10) {
				pre = cur.substring(0, 4) + "0" + (curMonth - 1);
			} else {
				pre = cur.substring(0, 4) + (curMonth - 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pre;
	}

}
