/*
 * Favorites screen with four fixed group icons, each badged when its group has unread items.
 * Tapping a group icon blinks the icons outward from it. Opening a group shows that group's
 * favorites as pages of nine in a looping pager, and the back key then returns to the icon row
 * instead of leaving. Background threads only post icon indices to handlers and sleep 150 ms
 * between posts. The static favoriteChanged flag is checked at destroy to decide whether to send a
 * broadcast.
 */
package com.ct.client;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ct.client.adapter.LoopPagerAdapter;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.common.ScreenParams;
import com.ct.client.common.Toolkits;
import com.ct.client.model.ComboIconItem;
import com.ct.client.model.FavoriteManager;
import com.ct.client.widget.FavoriteGrids;

import java.util.ArrayList;
import java.util.List;

public class FaviroteIcon2Activity extends MyActivity {

	/**
	 * Reset to false on create and again after the broadcast in onDestroy; a true value at destroy
	 * sends the broadcast.
	 */
	public static boolean favoriteChanged = false;
	Context context;
	ScreenParams screenInfo;
	ImageView backButton, closeButton, addButton, addVirtualButton;
	/**
	 * Slot order is the group index used everywhere: badges, blink start, group titles and storage
	 * queries all use positions 0 to 3.
	 */
	ImageView iconArray[] = { null, null, null, null };
	private ImageView undoIcon, couponIcon, costIcon, groupIcon;
	LinearLayout fixedIconsLayout;
	private LinearLayout funIconsLayout, funIconsBottomLayout;
	private RelativeLayout parentLayout;
	ViewPager funPager;
	private TextView titleText;
	int pageMargins[] = {0,0};
	private FavoriteManager favoriteStore;
	private List<List<ComboIconItem>> favoriteGroups;
	AnimationController animController = new AnimationController();
	ReverseFlashController threadStarter = new ReverseFlashController();
	private FlashIconsController blinkController = new FlashIconsController();
	/**
	 * Read once in bindViews as the bottom padding of the parent layout, so it must be set before
	 * this activity creates its views.
	 */
	public static int bottomPadding = 0;
	/**
	 * True while the fixed icon row is showing; false once a group's pages are open.
	 */
	private boolean atTopLevel = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (checkLogin()) {
			setContentView(R.layout.activity_favorite_icon2);
			context = this;
			favoriteChanged = false;
			favoriteStore = MyApplication.storage;
			favoriteGroups = favoriteStore.groups;
			screenInfo = ScreenParams.getInstance(this);
			bindViews();
			addButton.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
		} else {
			finish();
		}
	}
	
	@Override
	public void onBackPressed() {
		if (atTopLevel) {
			super.onBackPressed();
		} else {
			// Inside a group, back goes through the back icon's click path, which returns to the
			// icon row and refreshes badges.
			backButton.performClick();
		}
	}
	
	@Override
	protected void onDestroy() {
		if (favoriteChanged) {
			final Intent intent = new Intent();
			intent.setAction("ACTION_GOLAST_ICON");
			context.sendBroadcast(intent);
			favoriteChanged = false;
		}
		super.onDestroy();
	}

	private void bindViews() {
		backButton = (ImageView) findViewById(R.id.iv_back);
		closeButton = (ImageView) findViewById(R.id.iv_close);
		addButton = (ImageView) findViewById(R.id.iv_add);
		addVirtualButton = (ImageView) findViewById(R.id.iv_add_virtual);
		undoIcon = (ImageView) findViewById(R.id.iv_cxl);
		couponIcon = (ImageView) findViewById(R.id.iv_yhl);
		costIcon = (ImageView) findViewById(R.id.iv_czl);
		groupIcon = (ImageView) findViewById(R.id.iv_gdl);
		parentLayout = (RelativeLayout) findViewById(R.id.rl_parents);
		funIconsLayout = (LinearLayout) findViewById(R.id.ll_funicons);
		funIconsBottomLayout = (LinearLayout) findViewById(R.id.ll_funicons_bottom);
		fixedIconsLayout = (LinearLayout) findViewById(R.id.ll_fsticons);
		funPager = (ViewPager) findViewById(R.id.vPagerFunc);
		titleText = (TextView) findViewById(R.id.title);
		iconArray[0] = undoIcon;
		iconArray[1] = couponIcon;
		iconArray[2] = costIcon;
		iconArray[3] = groupIcon;
		refreshIconBadges();
		// 10 dp padding on the sides and 50 dp at the top; only the bottom comes from the static
		// value.
		parentLayout.setPadding(Toolkits.dipToPx(context, 10.0F), Toolkits.dipToPx(context, 50.0F), Toolkits.dipToPx(context, 10.0F), bottomPadding);
		Resources r = context.getResources();
		// The pager is sized for three icon rows: each row is text spacing + text size + icon
		// height + 15 dp, and there are two vertical gaps between rows. For example, (4 + 14 + 60
		// + 15) * 3 + 10 * 2 = 299, and the +1 covers what the int cast drops.
		float b = (r.getDimension(R.dimen.home_icon_text_space) + r.getDimension(R.dimen.home_icon_text_sz)
				+ r.getDimension(R.dimen.home_icon_h) + Toolkits.dipToPx(context, 15.0F)) * 3;
		float h = b + r.getDimension(R.dimen.home_icon_ver_space) * 2;
		ViewGroup.LayoutParams lp = funPager.getLayoutParams();
		lp.height = (int)h + 1;
		funPager.setLayoutParams(lp);
	}

	private void refreshIconBadges() {
		for (int pos=0; pos<iconArray.length; pos++) {
			ImageView icon = iconArray[pos];
			// Each slot shows the new-item badge only when storage reports unread items for that
			// group; otherwise it is set to a transparent image.
			if (MyApplication.storage.hasUnreadInGroup(context, pos)) {
				icon.setImageResource(R.drawable.ic_main_new2);
			} else {
				icon.setImageResource(R.color.transparent);
			}
		}
	}
	
	void showGroup(int groupIndex) {
		atTopLevel = false;
		showFavoriteGroup(groupIndex);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			atTopLevel = true;
			setTitleVisible(false);
			backButton.setVisibility(View.INVISIBLE);
			funPager.setVisibility(View.GONE);
			fixedIconsLayout.setVisibility(View.VISIBLE);
			// Badges are rebuilt on return because opening a group clears its first page's unread
			// state.
			refreshIconBadges();
			break;
		case R.id.iv_cxl:
			blinkController.flash(0);
			break;
		case R.id.iv_yhl:
			blinkController.flash(1);
			break;
		case R.id.iv_czl:
			blinkController.flash(2);
			break;
		case R.id.iv_gdl:
			blinkController.flash(3);
			break;
		case R.id.iv_close:
			finish();
			break;
		}
	}
	
	private void setTitleVisible(boolean value) {
		if (value) {
			titleText.setVisibility(View.VISIBLE);
		} else {
			titleText.setVisibility(View.INVISIBLE);
		}
	}
	
	private void setTitleForGroup(int groupIndex) {
		// Concatenating with "" turns a missing tag into the text "null" instead of failing.
		String title = iconArray[groupIndex].getTag() + "";
		titleText.setText(title);
	}
	
	private void showFavoriteGroup(int groupIndex) {
		setTitleForGroup(groupIndex);
		setTitleVisible(true);
		ArrayList<View> pages = new ArrayList<View>();
		List<ComboIconItem> group = favoriteGroups.get(groupIndex);
		// nine icons per page
		int x = 0;
		// A full page of nine is built only while more items lie beyond it. The last page gets the
		// remaining 1 to 9 items, so 18 items give exactly two pages and 20 give 9 + 9 + 2. An
		// empty group still gets one empty page.
		while ((x + 1) * 9 < group.size()) {
			FavoriteGrids grids = new FavoriteGrids(context);
			grids.bindFavorites(group.subList(x * 9, (x + 1) * 9));
			pages.add(grids);
			x++;
		}
		FavoriteGrids grids = new FavoriteGrids(context);
		grids.bindFavorites(group.subList(x * 9, group.size()));
		pages.add(grids);
		LoopPagerAdapter pagerAdapter = new LoopPagerAdapter(pages);
		funPager.setOnPageChangeListener(new PageChangeListener(this, groupIndex));
		funPager.setAdapter(pagerAdapter);
		funPager.setCurrentItem(0);
		// Only page 0 is marked read here, because it is the page shown first.
		MyApplication.storage.clearPage(context, groupIndex, 0);
	}
	
	class AnimationController {
		final FaviroteIcon2Activity activity = FaviroteIcon2Activity.this;
		private Handler handler = new FavoriteIconHandler(this);
		private Animation.AnimationListener animationListener = new FavoriteIconAnimationListener(this);
		AnimationSet showAnimation, hideAnimation;
		
		public AnimationController() {}
		
		/**
		 * Hides both add buttons, shows the close button, then starts the reverse blink thread.
		 */
		public void play() {
			switchToClose();
		}
		
		private void switchToClose() {
			addButton.setVisibility(View.INVISIBLE);
			addVirtualButton.setVisibility(View.INVISIBLE);
			closeButton.setVisibility(View.VISIBLE);
			threadStarter.start();
		}
	}
	
	class ReverseFlashController {
		final FaviroteIcon2Activity activity = FaviroteIcon2Activity.this;
		private Handler handler = new IconHandler(this);
		
		public ReverseFlashController() {}
		
		public void start() {
			new ReverseFlashThread().start();
		}
		
		class ReverseFlashThread extends Thread {
			
			@Override
			public void run() {
				// Posts indices 3, 2, 1, 0 in turn, 150 ms apart, so the icons blink from last to
				// first; the thread itself touches no views.
				int x = iconArray.length - 1;
				while (x >= 0) {
					try {
						Thread.sleep(150);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					handler.sendEmptyMessage(x);
					x--;
				}
				// Thread.run does nothing for a thread built without a Runnable, so this call has
				// no effect.
				super.run();
			}
			
		}
	}
	
	class FlashIconsController {
		final FaviroteIcon2Activity activity = FaviroteIcon2Activity.this;
		private Handler handler = new AnimationHandler(this);
		int index = 0;
		int count = 0;
		
		public FlashIconsController() {}
		
		public void flash(int i) {
			// Icon clicks are turned off before the thread starts, so a new blink cannot begin
			// from a tap while one is running.
			count = 0;
			index = i;
			for (int x=0; x<iconArray.length; x++) {
				iconArray[x].setClickable(false);
			}
			new FlashThread().start();
		}
		
		class FlashThread extends Thread {
			@Override
			public void run() {
				// Indices spread outward from the tapped icon, one ring per 150 ms. Starting at 1
				// posts 1, then 0 and 2, then only 3, then stops once both ends are outside 0..3;
				// x also caps the ticks at four.
				int low = index;
				int high = index;
				int x = 0;
				while (x < iconArray.length && 
					((low >= 0 && low < iconArray.length) ||
					(high >= 0 && high < iconArray.length))) {
					if (low == high && low >= 0 && low < iconArray.length) {
						handler.sendEmptyMessage(low);
					} else {
						if (low >= 0 && low < iconArray.length) {
							handler.sendEmptyMessage(low);
						}
						if (high >= 0 && high < iconArray.length) {
							handler.sendEmptyMessage(high);
						}
					}
					try {
						Thread.sleep(150);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					low--; high++; x++;
				}
				super.run();
			}
		}
	}
}
