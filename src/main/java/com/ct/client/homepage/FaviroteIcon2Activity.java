/*
 * Shows four group tabs above a paged grid of shortcut icons taken from the shared
 * ShortcutManager's groups list, whose index matches the tab index. Tapping a tab starts a
 * background thread that posts tab indices, spreading outward from the tapped one, to a handler at
 * 150 ms intervals. showFunctionPage leaves the home state, and loadPage splits the chosen group
 * into nine-icon grids in a looping pager and titles it from the tab's tag. Back or iv_back
 * returns to the tab view. The static iconsChanged flag, if set when the activity is destroyed,
 * triggers an ACTION_GOLAST_ICON broadcast and is then cleared.
 */
package com.ct.client.homepage;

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

import com.zentarel.client.R;
import com.ct.client.adapter.LoopPagerAdapter;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.homepage.widget.FavoriteGrids;
import com.ct.client.widget.item.LayeredShortcutItem;
import com.ct.client.widget.item.ShortcutManager;

import java.util.ArrayList;
import java.util.List;

public class FaviroteIcon2Activity extends MyActivity {
		/**
		 * Read only in initViews as the parent layout's bottom padding, so a new value takes
		 * effect the next time the activity is created.
		 */
		public static int paddingBottom = 0;
		/**
		 * Reset to false in onCreate; any code that sets it to true before onDestroy causes the
		 * broadcast.
		 */
		public static boolean iconsChanged = false;

		ImageView backButton;
		ImageView closeButton;
		ImageView addButton;
		ImageView addVirtualButton;
		Context context;

		private ShortcutManager dataManager;// 数据管理器
		LinearLayout fixedIconsLayout;
		private ImageView cxlIcon, yhlIcon, czlIcon, gdlIcon;

		/**
		 * Index order matters: positions 0 to 3 are the indices passed by onClick, used for unread
		 * checks, and used to pick a group from iconPages.
		 */
		ImageView[] tabIcons = new ImageView[] {
				null, null, null, null
		};
		private LinearLayout funIconsLayout;
		private LinearLayout funIconsBottomLayout;
		private RelativeLayout parentLayout;
		private TextView titleView;

		ViewPager functionPager;
		private List<List<LayeredShortcutItem>> iconPages;

		int[] offsets = { 0, 0
		};

		EditModeController editMode = new EditModeController();

		ReverseSweepController reverseSweeper = new ReverseSweepController();
		private TabFlashController tabFlasher = new TabFlashController();

		/**
		 * Decides what back does: true lets the activity close, false sends back to the tab view
		 * instead.
		 */
		private boolean atHome = true;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Checked before setContentView; finishing and returning here skips every view lookup
			// and the data load.
			if (!checkLogin()) {
				finish();
				return;
			}

	        setContentView(R.layout.activity_favorite_icon2);
	        context = FaviroteIcon2Activity.this;
			iconsChanged = false;
			dataManager = MyApplication.loadingDialog;

			// Each inner list is one tab's icons; loadPage indexes this list by tab position.
			iconPages = dataManager.groups;
			initViews();
			addButton.getViewTreeObserver().addOnGlobalLayoutListener(new FavIconLayoutListener(this));
		}

		@Override
		public void onBackPressed() {
			if (atHome) {
				super.onBackPressed();
			} else {
				// performClick runs the back button's click handler; the iv_back case of onClick
				// is what restores the tab view.
				backButton.performClick();
			}
		}

		@Override
		protected void onDestroy() {
			if (iconsChanged) {
				Intent broadIntent = new Intent();
				broadIntent.setAction("ACTION_GOLAST_ICON");
				// Sent only when the flag is set; clearing it stops a later instance from sending
				// again unless something sets it.
				context.sendBroadcast(broadIntent);
				iconsChanged = false;
			}
			super.onDestroy();
		}

		private void initViews() {
			backButton = (ImageView) findViewById(R.id.iv_back);
			closeButton = (ImageView) findViewById(R.id.iv_close);
			addButton = (ImageView) findViewById(R.id.iv_add);
			addVirtualButton = (ImageView) findViewById(R.id.iv_add_virtual);
			cxlIcon = (ImageView) findViewById(R.id.iv_cxl);
			yhlIcon = (ImageView) findViewById(R.id.iv_yhl);
			czlIcon = (ImageView) findViewById(R.id.iv_czl);
			gdlIcon = (ImageView) findViewById(R.id.iv_gdl);
			parentLayout = (RelativeLayout) findViewById(R.id.rl_parents);
			funIconsLayout = (LinearLayout) findViewById(R.id.ll_funicons);
			funIconsBottomLayout = (LinearLayout) findViewById(R.id.ll_funicons_bottom);
			fixedIconsLayout = (LinearLayout) findViewById(R.id.ll_fsticons);
			functionPager = (ViewPager) findViewById(R.id.vPagerFunc);
			titleView = (TextView) findViewById(R.id.title);

			tabIcons[0] = cxlIcon;
			tabIcons[1] = yhlIcon;
			tabIcons[2] = czlIcon;
			tabIcons[3] = gdlIcon;
			// Runs after the array is filled, since it reads every slot.
			updateTabIcons();

			parentLayout.setPadding(DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 50), DensityUtil
					.dip2px(context, 10), paddingBottom);

			// 功能区高度：三行图标加两行间距
			Resources resources = context.getResources();
			// Each row is text spacing + text size + icon height + 15 dp, and three rows are
			// stacked; for rows totalling 80 px and 12 px spacing the pager gets 240 + 24 = 264
			// px.
			float rowsHeight = (resources.getDimension(R.dimen.home_icon_text_space)
					+ resources.getDimension(R.dimen.home_icon_text_sz) + resources.getDimension(R.dimen.home_icon_h)
					+ DensityUtil.dip2px(context, 15.0F)) * 3.0F;
			float pagerHeight = resources.getDimension(R.dimen.home_icon_ver_space) * 2.0F + rowsHeight;
			ViewGroup.LayoutParams pagerParams = functionPager.getLayoutParams();
			// The int cast truncates, so 1 is added; 263.7 px becomes 264 rather than 263.
			pagerParams.height = (int) pagerHeight + 1;
			functionPager.setLayoutParams(pagerParams);
		}

		private void updateTabIcons() {
			ImageView tabIcon;
			for (int i = 0; i < tabIcons.length; i++) {
				tabIcon = tabIcons[i];
				// Tabs whose group has unread items get the badge drawable; others get a
				// transparent resource so no badge shows.
				if (MyApplication.loadingDialog.hasUnreadInGroup(context, i)) {
					tabIcon.setImageResource(R.drawable.ic_main_new2);
				} else {
					tabIcon.setImageResource(R.color.transparent);
				}
			}
		}

		// 为指定位置的图标
		void showFunctionPage(int position) {
			atHome = false;
			loadPage(position);
		}

		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.iv_back: {

					// Undoes showFunctionPage: hides title and pager, shows the fixed tabs, and
					// refreshes the badges, since pages may have been marked read.
					atHome = true;
					setTitleVisible(false);
					backButton.setVisibility(View.INVISIBLE);
					functionPager.setVisibility(View.GONE);
					fixedIconsLayout.setVisibility(View.VISIBLE);
					updateTabIcons();
				}
				break;
				case R.id.iv_cxl: {
					tabFlasher.startSweep(0);
					break;
				}
				case R.id.iv_yhl:
					tabFlasher.startSweep(1);
					break;
				case R.id.iv_czl:
					tabFlasher.startSweep(2);
					break;
				case R.id.iv_gdl:
					tabFlasher.startSweep(3);
					break;
				case R.id.iv_close:
					finish();
					break;

			}
		}

		// 显示或隐藏标题
		private void setTitleVisible(boolean visible){
			if(visible){
				titleView.setVisibility(View.VISIBLE);
			}else{
				titleView.setVisibility(View.INVISIBLE);
			}
		}
		private void setTitleFromTag(int index){
			// String concatenation turns a null tag into the text "null" instead of throwing.
			String tag = ""+tabIcons[index].getTag();
			titleView.setText(tag);
		}

		private void loadPage(int group) {
			setTitleFromTag(group);
			setTitleVisible(true);
			// 功能区的图标
			ArrayList<View> somePageViews = new ArrayList<View>();
			FavoriteGrids pageView;
			List<LayeredShortcutItem> iconDatas = iconPages.get(group);

			// Fills full pages of nine while more items remain; with 20 items it makes pages 0–9
			// and 9–18, then the last page 18–20. With 18 items the loop stops at p = 1 and the
			// last page is 9–18, so no empty page appears; an empty group yields one empty page.
			int p = 0;
			while ((p + 1) * 9 < iconDatas.size()) {
				pageView = new FavoriteGrids(context);
				pageView.setFavorites(iconDatas.subList(p * 9, (p + 1) * 9));
				somePageViews.add(pageView);
				p++;
			}
			// 最后一页的图标
			pageView = new FavoriteGrids(context);
			pageView.setFavorites(iconDatas.subList(p * 9, iconDatas.size()));
			somePageViews.add(pageView);

			LoopPagerAdapter functionPagerAdapter = new LoopPagerAdapter(somePageViews);

			// The listener is told the group so page changes can be tied to it.
			functionPager.setOnPageChangeListener(new IconPageChangeListener(this, group));
			functionPager.setAdapter(functionPagerAdapter);
			functionPager.setCurrentItem(0);
			// Page 0 is marked read directly when the pager opens.
			MyApplication.loadingDialog.markPageRead(context, group, 0);
		}

		class TabFlashController {
			final FaviroteIcon2Activity activity = FaviroteIcon2Activity.this;

			int selectedIndex = 0;

			/**
			 * Reset to 0 at the start of each sweep.
			 */
			int sweepStep = 0;

			private Handler sweepHandler = new IconSlideInHandler(this);


			class FlashSweepThread extends Thread {

				/**
				 * Walks two indices outward from the tapped tab, one step per 150 ms; for tab 1
				 * the handler gets 1, then 0 and 2, then 3, and the loop breaks once both indices
				 * fall outside the array.
				 */
				public void run() {
					int firstIndex = selectedIndex;
					int secondIndex = selectedIndex;
					for (int i = 0; i < tabIcons.length; i++) {
						if ((firstIndex >= 0 && firstIndex < tabIcons.length) || (secondIndex >= 0 && secondIndex < tabIcons.length)) {
						} else {
							break;
						}

						// At the first step both indices are equal, so the tab is posted once, not
						// twice.
						if (firstIndex == secondIndex && (firstIndex >= 0 && firstIndex < tabIcons.length)) {
							sweepHandler.sendEmptyMessage(firstIndex);
						} else {
							// 依次显示扫过的icon
							if (firstIndex >= 0 && firstIndex < tabIcons.length) {
								sweepHandler.sendEmptyMessage(firstIndex);
							}
							if (secondIndex >= 0 && secondIndex < tabIcons.length) {
								sweepHandler.sendEmptyMessage(secondIndex);
							}
						}
						try {
							Thread.sleep(150);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						firstIndex--;
						secondIndex++;
					}

					super.run();
				}
			}

			/**
			 * Every tab is made unclickable before the thread starts, so further taps cannot start
			 * an overlapping sweep while they stay off.
			 */
			public void startSweep(int selectedIndex) {
				sweepStep = 0;
				this.selectedIndex = selectedIndex;
				for (int i = 0; i < tabIcons.length; i++) {
					tabIcons[i].setClickable(false);
				}
				new FlashSweepThread().start();
			}
		}

		class ReverseSweepController {
			final FaviroteIcon2Activity activity = FaviroteIcon2Activity.this;
			private Handler reverseHandler = new IconFadeInHandler(this);

			class ReverseSweepThread extends Thread {
				public void run() {
					// Counts down from the last tab, sleeping before each post; with four tabs the
					// handler gets 3, 2, 1, 0, the first after 150 ms and the last after about 600
					// ms.
					for (int i = tabIcons.length - 1; i >= 0; i--) {
						try {
							Thread.sleep(150);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}


						reverseHandler.sendEmptyMessage(i);
					}

					super.run();
				}
			}

			public void startReverseSweep() {
				new ReverseSweepThread().start();
			}
		}

		class EditModeController {
			final FaviroteIcon2Activity activity = FaviroteIcon2Activity.this;
			private Animation.AnimationListener animationListener = new IconAnimationListener(this);

			private Handler stateHandler = new IconAnimationHandler(this);

			AnimationSet showAnimation;
			AnimationSet hideAnimation;

			public void switchMode() {

				hideAddButtons();
			}

			/**
			 * Swaps the two add buttons for the close button, then starts the reverse sweep over
			 * the tabs.
			 */
			private void hideAddButtons() {
				addButton.setVisibility(View.INVISIBLE);
				addVirtualButton.setVisibility(View.INVISIBLE);
				closeButton.setVisibility(View.VISIBLE);

				reverseSweeper.startReverseSweep();
			}
		}
	}
