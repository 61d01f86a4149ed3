/*
 * Main points redemption screen with two tabs, exchange and points range, each backed by a
 * fragment in a ViewPager. onCreate finishes when checkLogin fails. Otherwise it ties the two tab
 * views to page indexes 0 and 1 and builds the pager. Tab clicks move the pager, and page changes
 * mark the matching tab in the TabIndicator.
 */
package com.ct.client.myinfo.points.ctpoints;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.zentarel.client.R;
import com.ct.client.common.MyFragmentActivity;
import com.ct.client.widget.TabIndicator;

import java.util.ArrayList;

/**
 * 积分兑换主界面
 */
public class RedeemMainActivity extends MyFragmentActivity {

	private LinearLayout redeemTab;// 兑换界面
	private LinearLayout sortTab;
	private ViewPager viewPager;
	private RedeemPagerAdapter pagerAdapter;
	private ArrayList<Fragment> fragments;
	private PointsExchangeListFragment redeemFragment;
	private PointRangeFragment sortFragment;

	private TabIndicator tabIndicator;
	private int currentIndex = 0;// 选中的tab

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_redeem_main);
		if (!this.checkLogin()) {
			finish();
		} else {
			// 初始化tab标签
			redeemTab = (LinearLayout) findViewById(R.id.tab_top_redeem);
			sortTab = (LinearLayout) findViewById(R.id.tab_points_sort);
			// 绑定事件
			redeemTab.setOnClickListener(new TabClickListener(0));
			sortTab.setOnClickListener(new TabClickListener(1));

			initPager();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 初始化fragment
	 */
	private void initFragments() {
		// Fragments and tabs are added in the same order, so fragment i and tab i belong together.
		// viewPager is still unset at this point, because initPager looks it up only after calling
		// this method.
		fragments = new ArrayList<Fragment>();
		tabIndicator = new TabIndicator();
		redeemFragment = new PointsExchangeListFragment();
		sortFragment = new PointRangeFragment();
		fragments.add(redeemFragment);
		fragments.add(sortFragment);
		tabIndicator.setViewPager(viewPager);
		tabIndicator.addTab(redeemTab);
		tabIndicator.addTab(sortTab);
	}

	private void initPager() {
		initFragments();
		pagerAdapter = new RedeemPagerAdapter(this.getSupportFragmentManager(),
				fragments);
		viewPager = (ViewPager) this.findViewById(R.id.redeem_viewpager);
		// With two fragments, an off-screen limit of 3 keeps both pages alive while switching.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new PageChangeListener());
		// The indicator's pager is set again here because the call inside initFragments ran before
		// viewPager was found.
		tabIndicator.setViewPager(viewPager);
		// currentIndex starts at 0, so the exchange tab is shown first.
		viewPager.setCurrentItem(currentIndex);
	}

	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);
	}

	private class RedeemPagerAdapter extends FragmentPagerAdapter {

		private ArrayList<Fragment> fragments;

		public RedeemPagerAdapter(FragmentManager fm,
				ArrayList<Fragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

	}

	public class TabClickListener implements View.OnClickListener {

		private int tabIndex = 0;

		public TabClickListener(int index) {
			tabIndex = index;
		}

		@Override
		public void onClick(View v) {
			viewPager.setCurrentItem(tabIndex);
		}
	}

	public class PageChangeListener implements ViewPager.OnPageChangeListener {

		public PageChangeListener() {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int tabIndex) {

			// Keeps the indicator in step with swipes as well as tab clicks.
			tabIndicator.selectTab(tabIndex);

		}

	}

}
