/*
 * Hosts two swipeable fragment pages, a PointsListFragment and the points-range page, behind two
 * tab views. Tab clicks move the ViewPager, and page changes select the matching tab through
 * TabBarController, so the two stay in step whichever one the user touches. Setup happens only
 * after the login check passes; otherwise the activity finishes.
 */
package com.ct.client.points;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.ct.client.R;
import com.ct.client.common.MyFragmentActivity;
import com.ct.client.widget.TabBarController;

import java.util.ArrayList;

/**
 * 兑换目录
 */
public class RedeemMainActivity extends MyFragmentActivity {

	private ArrayList<Fragment> fragments;
	private RedeemPagerAdapter pagerAdapter;
	private ViewPager viewPager;

	private LinearLayout topRedeemTab;// 热门兑换
	private LinearLayout pointsSortTab;// 积分段

	private PointsListFragment redeemFragment;// 热门兑换
	private PointsRangeFragment pointsRangeFragment;// 积分兑换范围

	private TabBarController tabSwitcher;
	private int currentItem = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_redeem_main);

		if (!checkLogin()) {
			finish();
		} else {
			topRedeemTab = (LinearLayout) findViewById(R.id.tab_top_redeem);
			pointsSortTab = (LinearLayout) findViewById(R.id.tab_points_sort);

			// Tab indices 0 and 1 must match the order in which initFragments adds the fragments.
			topRedeemTab.setOnClickListener(new TabClickListener(0));
			pointsSortTab.setOnClickListener(new TabClickListener(1));

			initViewPager();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initFragments() {

		fragments = new ArrayList<Fragment>();
		tabSwitcher = new TabBarController();

		redeemFragment = new PointsListFragment();
		pointsRangeFragment = new PointsRangeFragment();

		fragments.add(redeemFragment);
		fragments.add(pointsRangeFragment);

		tabSwitcher.setViewPager(viewPager);
		tabSwitcher.addTab(topRedeemTab);
		tabSwitcher.addTab(pointsSortTab);
	}

	private void initViewPager() {
		initFragments();

		pagerAdapter = new RedeemPagerAdapter(getSupportFragmentManager(),
				fragments);
		viewPager = (ViewPager) findViewById(R.id.redeem_viewpager);
		// A limit of 3 exceeds the two pages, so both fragments stay alive once created.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new RedeemPageListener());
		// Set again here because initFragments ran before viewPager was looked up and passed null.
		tabSwitcher.setViewPager(viewPager);

		// currentItem is 0, so the first page opens.
		viewPager.setCurrentItem(currentItem);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Fragment页面适配器
	 */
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
			// Returns the pre-built instances. FragmentPagerAdapter calls getItem only when the
			// fragment is not already in the FragmentManager.
			return fragments.get(position);
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}
	}

	/**
	 * 页面切换时同步选中标签
	 */
	public class RedeemPageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int currentIndex) {
			// Keeps the tab highlight in step with swipes.
			tabSwitcher.selectTab(currentIndex);
		}

	}

	/**
	 * 点击切换页面
	 */
	public class TabClickListener implements View.OnClickListener {
		private int tabIndex = 0;

		public TabClickListener(int tabIndex) {
			this.tabIndex = tabIndex;
		}

		@Override
		public void onClick(View v) {
			// Changing the page in code still fires onPageSelected, so RedeemPageListener updates
			// the highlight.
			viewPager.setCurrentItem(tabIndex);
		}
	}
}
