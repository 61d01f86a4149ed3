/*
 * Banner carousel that wraps the given page views in a LoopPagerAdapter and shows a row of dot
 * indicators. When flag is above 2, setPages pads the list with the last picture in front and the
 * first at the end; onPageSelected then jumps without animation from either padding page to its
 * real counterpart, so swiping looks endless. Auto-advance uses message 0 on the handler:
 * resumeAutoLoop queues it with a 5-second delay, and pauseAutoLoop and resetLoopPosition remove
 * it. For advert lists, page selections after the first two are reported to TrackingHelper.
 */
package com.ct.client.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zentarel.client.R;
import com.ct.client.adapter.LoopPagerAdapter;
import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.TrackingHelper;
import com.ct.client.communication.response.model.AdItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 多图轮播控件
 * 
 * 支持循环播放
 */
public class AutoLoopViewPager extends RelativeLayout {

	ViewPager viewPager;
	private LinearLayout pointsContainer;// 点容器
	private ImageView[] pointViews;// 点集合
	private LoopPagerAdapter adapter;
	/**
	 * Adapter index of the visible page; starting at 1 puts the first real page on screen when the
	 * list is padded.
	 */
	public int currentPosition = 1;
	private ArrayList<View> pages = new ArrayList<View>();
	private List<AdItem> adItems;
	private OnTouchListener touchListener = new AutoLoopTouchListener(this);
	Handler handler = new AutoLoopHandler(this);
	/**
	 * Counts selections so that the first two are not tracked.
	 */
	private int pageChangeCount = 0;

	public AutoLoopViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);

		if (isInEditMode()) {
			return;
		}

		LayoutInflater mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mLayoutInflater.inflate(R.layout.widget_autoloop_widget, this);

		viewPager = (ViewPager) this.findViewById(R.id.vp_pics);
		pointsContainer = (LinearLayout) this.findViewById(R.id.ll_points);
	}

	public void setPages(ArrayList<View> pics, int flag, List<AdItem> adItems) {
		this.adItems = adItems;
		pages.clear();
		// Example: pictures A, B, C with flag 3 give pages C, A, B, C, A, where index 1 is the
		// real A and index 3 the real C; with flag 2 or less the list is used as is.
		if (flag > 2) {
			pages.add(pics.get(pics.size() - 1));
			pages.addAll(pics);
			pages.add(pics.get(0));
		} else {
			pages.addAll(pics);
		}

		adapter = new LoopPagerAdapter(pages);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(currentPosition);
		viewPager.setOnPageChangeListener(new PageChangeHandler());
		setOnTouchListener(touchListener);

		// 圆点指示器
		pointsContainer.removeAllViews();

		// One dot per adapter page, padding included; with more than one page the first and last
		// dots are hidden below, so in a padded list only the real pages show dots.
		pointViews = new ImageView[pages.size()];

		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		for (int i = 0; i < pointViews.length; i++) {
			pointViews[i] = new ImageView(getContext());
			pointViews[i].setImageResource(R.drawable.point_banner_nor);
			pointViews[i].setPadding(5, 0, 5, 0);
			pointsContainer.addView(pointViews[i], params);
		}

		if (pointViews.length == 1) {
			pointViews[0].setImageResource(R.drawable.point_banner_sel);
		} else if (pointViews.length > 1) {
			pointViews[0].setVisibility(View.INVISIBLE);
			pointViews[pointViews.length - 1].setVisibility(View.INVISIBLE);
			// Dot 1 starts selected to match currentPosition 1.
			pointViews[1].setImageResource(R.drawable.point_banner_sel);
		}

		resetLoopPosition();
	}

	private class PageChangeHandler implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			currentPosition = position;
			Logger.log("Lew", "viewPage:" + position);
			if (isSinglePage() == false) {
				for (int i = 0; i < pointViews.length; i++) {
					pointViews[i].setImageResource(R.drawable.point_banner_nor);
				}
				// position is always below the dot count, so the modulo leaves it unchanged;
				// landing on a padding page marks a hidden dot until the jump below selects the
				// real page.
				pointViews[position % pointViews.length]
						.setImageResource(R.drawable.point_banner_sel);

				int count = adapter.getCount();
				// With 5 pages, reaching index 0 jumps to 3, the real last page, and reaching
				// index 4 jumps to 1, the real first page.
				if (position == 0) {
					viewPager.setCurrentItem(count - 2, false);
				} else if (position == count - 1) {
					viewPager.setCurrentItem(1, false);
				}
				if (adItems != null) {
					if (pageChangeCount == 0 || pageChangeCount == 1) {
						pageChangeCount++;
					} else {
						if (!MyApplication.commManager.isOwnNetwork){
							// currentPosition - 1 maps a padded index to its adItems index, e.g.
							// page 1 to item 0; the label prefix depends on isOwnNetwork.
							TrackingHelper.trackPropBtnClick("异网_商城_手机_"+ adItems.get(currentPosition - 1).getTitle(), 8);
						}else{
							TrackingHelper.trackPropBtnClick("本网_商城_手机_"+ adItems.get(currentPosition - 1).getTitle(), 8);
						}
						
					}
				}
			}
		}
	}

	/**
	 * 重置轮播位置
	 */
	private void resetLoopPosition() {
		if (isSinglePage() == false) {
			handler.removeMessages(0);
			// Moves to index 1 without animation and drops any queued auto-advance.
			viewPager.setCurrentItem(1, false);
		}
	}

	public void resumeAutoLoop() {
		Logger.log("Lew", "resumeAutoPagerLoop");
		if (isSinglePage() == false) {
			handler.removeMessages(0);
			Message msg = handler.obtainMessage(0);
			// Removing first means at most one auto-advance message is queued.
			handler.sendMessageDelayed(msg, 5000L);
		}
	}

	public void pauseAutoLoop() {
		if (isSinglePage() == false) {
			handler.removeMessages(0);
		}
	}
	

	/**
	 * 是否只有一页
	 * 
	 * @return 页面不超过一页时为true
	 */
	private boolean isSinglePage() {
		// The count includes padding; a single picture with flag 2 or less gives size 1.
		if (pages == null || pages.size() <= 1) {
			return true;
		} else {
			return false;
		}
	}

}
