/*
 * Shows a swipeable first-run guide with one full-screen page per drawable in guideImages and a
 * row of dot indicators under it. Page changes move the highlighted dot. The guide closes through
 * exitGuide, which clears MyApplication.firstRun before finishing. That happens on back, on a drag
 * while the pager rests on its last adapter position, or through the click listener attached to
 * the last page.
 */
package com.ct.client;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.ct.client.adapter.LoopPagerAdapter;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;

import java.util.ArrayList;

public class UserGuideActivity extends MyActivity {

	// Views
	private ViewPager viewPager;
	private LoopPagerAdapter pagerAdapter;
	private LinearLayout pointsLayout;
	/**
	 * One indicator per guide image; index i matches page i, so this array and guideImages must
	 * keep the same length.
	 */
	private ImageView[] pointViews;

	// Data
	private int[] guideImages = {R.drawable.tip01, R.drawable.tip02,
			R.drawable.tip03, R.drawable.tip04, R.drawable.tip05};
	/**
	 * Last position reported by onPageSelected; onPageScrolled compares it against the adapter's
	 * last index.
	 */
	private int currentPage = 0;
	/**
	 * Latest state from onPageScrollStateChanged, which lets onPageScrolled tell a user drag from
	 * a settle or idle callback.
	 */
	private int pageScrollState;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userguide);
		this.viewPager = (ViewPager) this.findViewById(R.id.vPager);
		ArrayList<View> pageViews = createPages(guideImages);
		pointsLayout = (LinearLayout) this.findViewById(R.id.ll_points);
		pointViews = new ImageView[guideImages.length];
		LayoutParams params = new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		ImageView imageView;
		// Every dot starts unselected; the first is highlighted right after the loop.
		for (int i = 0; i < guideImages.length; i++) {
			imageView = new ImageView(activity);
			pointViews[i] = imageView;
			pointViews[i].setImageResource(R.drawable.tab_point_01);
			pointViews[i].setPadding(5,10,5,10);
			pointsLayout.addView(pointViews[i], params);
		}
		// 默认选中第一个
		pointViews[0].setImageResource(R.drawable.tab_point_02);
		this.pagerAdapter = new LoopPagerAdapter(pageViews);
		this.viewPager.setAdapter(this.pagerAdapter);
		// 绑定一个监听器
		this.viewPager.setOnPageChangeListener(new PageChangeListener());
		this.viewPager.setCurrentItem(0);
	}

	@Override
	public void onBackPressed() {
		// Back is routed through exitGuide so the first-run flag is cleared however the guide is
		// left.
		exitGuide();
	}

	final void exitGuide() {
		// Cleared before finish so the flag is already false once the activity is gone.
		MyApplication.firstRun = false;
		this.finish();
	}

	// 表示每页的点发生变化
	private void selectPoint(int currentPage) {
		// 所有的点都非选中状态
		for (int i = 0; i < guideImages.length; i++) {
			// All dots are reset first, so exactly one remains highlighted; the modulo keeps any
			// position in range, e.g. position 7 with 5 images marks dot 2.
			pointViews[i].setImageResource(R.drawable.tab_point_01);
		}
		// 当前页点选中
		pointViews[currentPage % guideImages.length]
				.setImageResource(R.drawable.tab_point_02);
	}

	// 生成所有的页对象
	private ArrayList<View> createPages(int[] imageIds) {
		ArrayList<View> pageViews = new ArrayList<View>();
		int imageId;
		for (int i = 0; i < imageIds.length; i++) {
			imageId = imageIds[i];
			LinearLayout layout = new LinearLayout(activity);
			layout.setBackgroundResource(imageId);
			pageViews.add(layout);
			// True only for the final image (i == length - 1), so only that page gets the exit
			// click listener.
			if (i >= imageIds.length - 1) {
				layout.setOnClickListener(new UserGuideClickListener(
						UserGuideActivity.this));
			}
		}
		return pageViews;
	}

	public class PageChangeListener implements OnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			UserGuideActivity.this.currentPage = position;
			selectPoint(position);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			// Fires only when the selected page is the adapter's last one, the offset is exactly
			// zero and the user is dragging, i.e. a swipe attempted past the end.
			if (UserGuideActivity.this.currentPage == pagerAdapter.getCount() - 1
					&& positionOffset == 0.0f
					&& UserGuideActivity.this.pageScrollState == ViewPager.SCROLL_STATE_DRAGGING)
				UserGuideActivity.this.exitGuide();
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			UserGuideActivity.this.pageScrollState = state;
		}
	}
}
