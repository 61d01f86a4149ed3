/*
 * Hosts the query catalog screen: a title that opens a popup of first-level catalogs, a child
 * fragment area for the selected catalog, and an ad image at the right edge that slides out and
 * back. Catalogs come first from QueryCatalogData and are replaced by CatalogConfigCallback after
 * loadConfig. Every refresh selects index 0 through selectCatalog, which stores the catalog's
 * children in the activity intent and adds the routed fragment. The ad's position lives only in
 * its right margin: 0 means expanded and minus half its width means collapsed. The animating flag
 * keeps slides from overlapping.
 */
package com.ct.client.selfservice2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.BaseFragment;
import com.ct.client.common.MyApplication;
import com.ct.client.common.action.ActivityRouter;
import com.ct.client.common.util.DeviceInfo;
import com.ct.client.communication.task.CxblConfigTask;
import com.ct.client.promotion.PromotionGalleryFragment;
import com.ct.client.promotion.PromotionNavigator;
import com.ct.client.selfservice2.model.FirstLevelConfig;
import com.ct.client.selfservice2.model.QueryCatalogData;
import com.ct.client.selfservice2.ui.QueryCatalogPopAdapter;
import com.ct.client.widget.DropDownPopupWindow;
import com.ct.client.widget.SlidingPanel;
import com.ct.client.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class QueryCatelogFragment extends BaseFragment implements
		View.OnClickListener {
	/**
	 * Shortcut items built from catalogs by loadCatalogItems, one per first-level catalog in the
	 * same order, so a popup row position is also a catalogs index.
	 */
	private List<Object> catalogItems = new ArrayList<Object>();
	/**
	 * Rebuilt from catalogItems each time the popup is shown.
	 */
	private List<Object> popupItems = new ArrayList<Object>();
	private List<Object> spareItems = new ArrayList<Object>();
	/**
	 * First-level catalogs shared with CatalogConfigCallback, which clears and refills this list
	 * when new configuration arrives.
	 */
	List<FirstLevelConfig> catalogs;
	DropDownPopupWindow popupWindow;
	SlidingPanel slidingPanel;
	private TitleBar titleBar;
	private ImageView changeCatalogButton;
	private ImageView changeUserButton;
	private LinearLayout centerLayout;
	private FragmentManager childFragmentManager;
	private FragmentTransaction transaction;
	private GridView gridView;
	private TextView titleText;
	ImageView directionArrow;
	ImageView adImage;
	/**
	 * Index of the catalog currently shown. The popup highlights it, and MenuItemClickListener
	 * compares against it to skip reselecting the same row.
	 */
	int selectedIndex = 0;
	private int screenWidth;
	/**
	 * Static flag written by PanelStateListener when the sliding panel opens or closes, so every
	 * instance shares it.
	 */
	public static boolean drawerOpen = false;
	private DrawerReceiver drawerReceiver = new DrawerReceiver();
	private LoginSuccReceiver loginReceiver = new LoginSuccReceiver();
	/**
	 * Delay in milliseconds before the auto-hide task collapses the ad.
	 */
	private int autoHideDelay = 10000;
	private LocalBroadcastManager localBroadcastManager;
	BroadcastReceiver systemMenuReceiver = new SystemMenuReceiver(this);
	Handler handler = new Handler();
	private Runnable autoHideTask = new AutoHideTask(this);
	/**
	 * animating is true while a slide runs and is set and cleared by SlideAnimatorListener.
	 * panelOpen is the target state AutoHideTask slides to.
	 */
	boolean animating, panelOpen;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_querycatelog, container,
				false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		childFragmentManager = getChildFragmentManager();
		changeCatalogButton = (ImageView) view
				.findViewById(R.id.iv_changecatelog);
		changeUserButton = (ImageView) view.findViewById(R.id.iv_changeuser);
		titleBar = (TitleBar) view.findViewById(R.id.titlebar);
		centerLayout = (LinearLayout) view.findViewById(R.id.layoutRlCenter);
		slidingPanel = (SlidingPanel) view.findViewById(R.id.slidingdrawer);
		slidingPanel.setGravity(Gravity.CENTER_HORIZONTAL);
		gridView = (GridView) view.findViewById(R.id.gv_fastquery);
		titleText = (TextView)view.findViewById(R.id.textRlCenter);
		directionArrow = (ImageView) view.findViewById(R.id.imageDirection);
		adImage = (ImageView) view.findViewById(R.id.image_ad);
		// 获取本地广播管理器
		localBroadcastManager = LocalBroadcastManager
				.getInstance(getActivity());
		// Initial catalogs come from QueryCatalogData, so the screen is filled before the network
		// configuration returns. refreshCatalogs needs at least one entry because it selects index
		// 0.
		catalogs = new QueryCatalogData(getActivity(), true).groups;
		loadCatalogItems();
		refreshCatalogs();
		// 注册抽屉开关广播接收者
		IntentFilter drawerFilter = new IntentFilter();
		drawerFilter.addAction("ACTION_QUERYCATELOG_DRAWER");
		// The drawer and login receivers are registered on the activity here and unregistered in
		// onDestroy.
		getActivity().registerReceiver(drawerReceiver, drawerFilter);

		// 注册登陆广播接收者
		IntentFilter loginFilter = new IntentFilter();
		loginFilter.addAction("ACTION_LOGIN_SUCC");
		getActivity().registerReceiver(loginReceiver, loginFilter);

		registerSystemMenuReceiver();
		updateAdVisibility();
		// Starts the network request. Its callback later replaces catalogs and refreshes the
		// screen again.
		loadConfig();
		refreshAfterLogin();
		setupListeners();
		// setupAdLayout stores screenWidth, the value that the tap, drag and collapse checks
		// compare the ad's right edge against.
		setupAdLayout();
	}
	/**
	 * The ad is hidden while PromotionGalleryFragment has no first-level items; SystemMenuReceiver
	 * can show it later.
	 */
	private void updateAdVisibility() {
		if (PromotionGalleryFragment.firstConfigItems == null
				|| PromotionGalleryFragment.firstConfigItems.size() == 0) {
			adImage.setVisibility(View.GONE);
		} else
			adImage.setVisibility(View.VISIBLE);
	}
	private void registerSystemMenuReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("ACTION_QUERYSYSTEMMENU_READY");
		// Registered with the local broadcast manager, so only in-app local broadcasts reach it.
		// It is unregistered in onDestroyView.
		localBroadcastManager.registerReceiver(systemMenuReceiver, filter);
	}

	private void setupAdLayout() {
		screenWidth = DeviceInfo.screenWidth;
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.icon_querycatelog_ad);
		// A right margin of minus half the bitmap width leaves half of the ad past the right edge,
		// which is the collapsed state. For a 120 px bitmap the margin is -60.
		setAdRightMargin(-(bitmap.getWidth() / 2));
		// The bottom margin is one and a half times the sum of three dimensions. For example, 60 +
		// 6 + 21 = 87 px gives 130.5, which the int cast makes 130.
		int bottom = (int) ((getResources().getDimension(R.dimen.home_icon_h)
				+ getResources().getDimension(R.dimen.home_icon_text_space) + getResources()
				.getDimension(R.dimen.dip21)) * 1.5);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adImage.getLayoutParams();
		params.bottomMargin = bottom;
		adImage.setLayoutParams(params);
	}
	private void setupListeners(){
		centerLayout.setOnClickListener(this);
		changeCatalogButton.setOnClickListener(this);
		changeUserButton.setOnClickListener(this);
		// Taps on the ad are detected by DragTouchListener from the touch distance, not by a click
		// listener.
		adImage.setOnTouchListener(new DragTouchListener());
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(drawerReceiver);
		getActivity().unregisterReceiver(loginReceiver);
	}
	/**
	 * 初始化抽屉的listview
	 */
	final void loadCatalogItems() {
		// Configs with an icon become link shortcut items and the rest plain shortcut items,
		// keeping catalogs' order. Clearing first makes a reload replace the list instead of
		// appending to it.
		catalogItems.clear();
		for (FirstLevelConfig config : catalogs) {
			if (config.hasIcon()) {
				catalogItems.add(config.toLinkShortcutItem(getActivity()));
			} else {
				catalogItems.add(config.toShortcutItem(getActivity()));
			}
		}
	}
	/**
	 * 刷新抽屉列表
	 */
	final void refreshCatalogs() {
		// With fewer than two catalogs there is nothing to switch to, so the popup arrow is
		// hidden.
		if (catalogs.size() < 2) {
			directionArrow.setVisibility(View.GONE);
		} else
			directionArrow.setVisibility(View.VISIBLE);
		// Every refresh resets the selection to the first catalog, so catalogs must not be empty.
		selectCatalog(0);
	}
	/**
	 * 选中某个一级菜单项
	 */
	void selectCatalog(int position) {
		selectedIndex = position;
		FirstLevelConfig config = catalogs.get(position);
		if (config.hasIcon()) {
			titleText.setText(config.toLinkShortcutItem(getActivity()).name);
		} else {
			titleText.setText(config.toShortcutItem(getActivity()).name);
		}
		// The selected catalog's children are stored in the activity intent under "data", where
		// child fragments such as PhoneQueryFragment read them. This must happen before the new
		// fragment is created and added.
		this.getActivity().getIntent()
				.putParcelableArrayListExtra("data", (ArrayList) config.children);
		String url = config.linkUrl;
		// Action types "1" and "2" replace the catalog's link URL with fixed route codes; any
		// other type uses linkUrl as given.
		if ("1".equals(config.actionType)) {
			url = "80001";
		} else if("2".equals(config.actionType)) {
			url =  "80002";;
		} 
		// ActivityRouter resolves the route to a class, which is instantiated through its
		// no-argument constructor. Any failure, including a class that is not a Fragment, is
		// printed and leaves the current content shown.
		try {
			ActivityRouter ar = new ActivityRouter(getActivity(), url);
			@SuppressWarnings("unchecked")
			Class<?> cls = (Class<Fragment>) ar.getTarget();
			Fragment fm = (Fragment) cls.newInstance();
			showFragment(fm);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	private void showFragment(Fragment mFragment) {
		if (mFragment != null) {
			// Each call adds a new fragment instance and puts the transaction on the back stack.
			// Existing child fragments are hidden, not removed. commitAllowingStateLoss lets the
			// commit run even after the host's state was saved, though that change may then be
			// lost on restore.
			transaction = childFragmentManager.beginTransaction();
			// 每次都隐藏掉所有的fragment
			List<Fragment> fragments = childFragmentManager.getFragments();
			if (fragments != null) {
				for (Fragment fragment : fragments) {
					transaction.hide(fragment);
				}
			}
			transaction.add(R.id.containerBody, mFragment);
			transaction.show(mFragment);
			transaction.addToBackStack(null);
			transaction.commitAllowingStateLoss();
		}
	}
	/**
	 * 展示弹出菜单
	 */
	public void showPopupMenu() {
		View popView = LayoutInflater.from(getActivity()).inflate(
				R.layout.popwindow_querycatelog, null);
		ListView list = (ListView) popView.findViewById(R.id.lv_fstcatelog);
		popupItems = buildPopupItems(selectedIndex);
		QueryCatalogPopAdapter adapter = new QueryCatalogPopAdapter(getActivity(), popupItems);
		adapter.setSelectedPosition(selectedIndex);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new MenuItemClickListener(this));
		// The popup width comes from a dimension resource. The x offset centers the popup under
		// the title bar when the bar spans the screen; for a 1080 px screen and a 400 px popup the
		// offset is 340.
		int popWidth = (int)getResources().getDimension(R.dimen.queryCatelogRlCenterLayoutWidth);
		popupWindow = new DropDownPopupWindow(popView,
				popWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setListener(new PopupListener(this));
		// Being focusable and outside-touchable lets a tap outside the popup or the back key
		// dismiss it.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		NinePatchDrawable drawable = (NinePatchDrawable) this.getResources()
				.getDrawable(R.drawable.ic_querycatelog_popwinbg);
		popupWindow.setBackgroundDrawable(drawable);
		
		//获取当前屏幕尺寸
		int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		popupWindow.showAsDropDown(titleBar, (screenWidth-popWidth)/2, -13);
	}
	/**
	 * 重新构建弹出菜单项
	 */
	private List<Object> buildPopupItems(int position) {
		// A fresh copy of catalogItems each time, so the popup reflects any catalogs reloaded
		// since it was last shown.
		popupItems.clear();
		for (int i = 0; i < catalogItems.size(); i++) {
			popupItems.add(catalogItems.get(i));
		}
		return popupItems;
	}

	public void loadConfig() {
		CxblConfigTask task = new CxblConfigTask(getActivity());
		task.setCallback(new CatalogConfigCallback(this));
		task.start();
	}

	public void onAdTapped() {
		// A right edge at the screen width means the ad is fully expanded, so a tap opens the
		// promotion. Otherwise a tap expands the ad, and DrawerCloseListener schedules the
		// collapse once the slide ends. Taps during a slide are ignored.
		if (adImage.getRight() == screenWidth) {
			if (PromotionGalleryFragment.firstConfigItems != null)
				PromotionNavigator.getInstance().goAlia(getActivity(), null);
		} else {
			if (!animating) {
				slideAd(true, new DrawerCloseListener(this));
			}
		}
	}
	private void refreshAfterLogin(){
	}
	@Override
	public void onClick(View v) {
		handleClick(v);
	}
	public void handleClick(View v) {
		// The change-user icon sends an app-wide ACTION_SLIDING_TOGGLE broadcast through the
		// activity. The center title opens the catalog popup, and other ids do nothing.
		switch (v.getId()) {
		case R.id.iv_changeuser:
			Intent intent = new Intent();
			intent.setAction("ACTION_SLIDING_TOGGLE");
			getActivity().sendBroadcast(intent);
			break;
		case R.id.layoutRlCenter:
			showPopupMenu();
			break;

		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pausing or hiding the screen collapses an expanded ad so it is not left out.
		collapseIfVisible();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		collapseIfVisible();
	}

	private void collapseIfVisible() {
		// The ad counts as expanded only when its right edge reaches the screen width and its left
		// edge is not 0.
		if (adImage.getLeft() != 0
				&& adImage.getRight() == screenWidth) {
			collapseAd();
		}
	}
	private void collapseAd() {
		if (!animating) {
			// Any pending auto-hide is cancelled before collapsing, so it cannot start a second
			// slide afterwards.
			handler.removeCallbacks(autoHideTask);
			if (adImage.getRight() == screenWidth) {// 展开状态
				slideAd(false, null);
			}
		}
	}
	private class LoginSuccReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null && intent.getAction() != null) {
				// Config is reloaded only for the login success action, and only when the
				// communication manager reports a logged-in user.
				if (intent.getAction().equals("ACTION_LOGIN_SUCC")
						&& MyApplication.commManager.loggedIn) {
					loadConfig();
					refreshAfterLogin();
				}
			}
		}

	}
	/**
	 * 抽屉开关广播接收者
	 */
	private class DrawerReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null && intent.getAction() != null) {
				if (intent.getAction()
						.equals("ACTION_QUERYCATELOG_DRAWER")) {
					// A drawer broadcast closes the panel only when the panel exists and is
					// expanded.
					if (slidingPanel != null && slidingPanel.isExpanded()) {
						slidingPanel.setExpanded(false, true);
					}
				}
			}
		}

	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (systemMenuReceiver != null) {
			// Pairs with registerSystemMenuReceiver in onViewCreated, so each view registers and
			// unregisters the receiver once.
			localBroadcastManager.unregisterReceiver(systemMenuReceiver);
		}
	}
	/**
	 * Events for one ad slide: start, each progress step and end. SlideAnimatorListener applies
	 * the steps and passes them on to an optional inner callback such as DrawerCloseListener.
	 */
	interface SlideCallback {
		void onAnimationStart();

		void onAnimationProgress(int percentage);

		void onAnimationEnd();

	}
	void setAdRightMargin(int margin) {
		// The ad's horizontal position is held only in its right margin: 0 puts its right edge at
		// the screen edge, and negative values push it past the right side.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adImage.getLayoutParams();
		params.rightMargin = margin;
		adImage.setLayoutParams(params);
	}
	/**
	 * 延时后执行广告滑动动画
	 */
	void scheduleAutoHide(boolean enabled) {
		// panelOpen is stored even during a slide, but the task is posted only when no slide runs.
		// Removing it first keeps a single pending task, which fires after autoHideDelay.
		panelOpen = enabled;
		if (!animating) {
			handler.removeCallbacks(autoHideTask);
			handler.postDelayed(autoHideTask, autoHideDelay);
		}
	}
	final void slideAd(boolean expand, SlideCallback callback) {
		// Expanding starts from minus half the width and moves by plus half; collapsing starts
		// from 0 and moves by minus half. For a 120 px ad, expand goes -60 to 0 and collapse goes
		// 0 to -60.
		int margin = expand ? -(adImage.getWidth() / 2) : 0;
		int destination = expand ? adImage.getWidth() / 2 : -(adImage.getWidth() / 2);
		SlideAnimator ani = new SlideAnimator(500, destination, 10);
		ani.callback = new SlideAnimatorListener(this, callback, margin,
				destination);
		ani.start();
	}
	class DragTouchListener implements View.OnTouchListener {
		int lastX;
		double downX, downY, upX, upY;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			// The down position is kept to tell a tap from a drag on release, and lastX tracks the
			// finger for move deltas.
			case MotionEvent.ACTION_DOWN: {
				downX = event.getRawX();
				downY = event.getRawY();
				lastX = (int) event.getRawX();
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				// Only leftward motion counts, so a rightward move is zeroed. The ad is then
				// clamped between fully shown at the right edge and half hidden, and the margin
				// becomes screenWidth minus the new right edge. With a 1080 px screen and a 120 px
				// ad, r stays within 1080..1140 and the margin within 0..-60.
				int dx = (int) event.getRawX() - lastX;
				// 只允许向左拖动
				if (dx > 0)
					dx = 0;

				int l = v.getLeft() + dx;
				int r = v.getRight() + dx;

				// 不能向左滑动小于0
				if (l < screenWidth - v.getWidth()) {
					l = screenWidth - v.getWidth();
					r = l + v.getWidth();
				}

				// 向右滑动超过被隐藏50%
				if (r > screenWidth + v.getWidth() / 2) {
					r = screenWidth + v.getWidth() / 2;
					l = r - v.getWidth();
				}
				setAdRightMargin(screenWidth - r);
				// Updating lastX after each move makes the next delta relative to this event
				// instead of the touch-down point.
				lastX = (int) event.getRawX();
				break;
			}
			case MotionEvent.ACTION_UP: {
				upX = event.getRawX();
				upY = event.getRawY();
				// A movement of less than 10 px between down and up is a tap. For example, 6 px
				// across and 8 px down is exactly 10, which counts as a drag.
				double d = Math.sqrt(Math.abs(downX - upX)
						* Math.abs(downX - upX)
						+ Math.abs(downY - upY) * Math.abs(downY - upY));
				if (d < 10) {
					// 点击
					onAdTapped();
				} else {
					// A drag that ends left of where it began snaps the ad fully out and schedules
					// the auto collapse. A rightward drag leaves the ad where the move events put
					// it.
					if (downX > upX) {
						setAdRightMargin(0);
						scheduleAutoHide(false);
					}
				}
				break;
			}
			default:
				break;
			}
			// Returning true consumes every touch event, so the move and up events keep arriving
			// here.
			return true;
		}
	}
	/**
	 * Holds the timing for one slide. start schedules a ProgressTask on this animator's Timer, and
	 * frameHandler is a CallbackHandler built on this animator.
	 */
	class SlideAnimator {
		int duration, interval, distance, stepSize, frameCount, frameIndex;
		Timer timer = new Timer();
		SlideCallback callback = null;
		Handler frameHandler = new CallbackHandler(this);

		SlideAnimator(int duration, int distance, int frameCount) {
			this.duration = duration;
			// interval and stepSize use integer division. 500 ms over 10 frames gives 50 ms, and
			// both 60 px and 65 px distances give 6 px steps.
			this.interval = duration / frameCount;
			this.distance = distance;
			this.stepSize = distance / frameCount;
			this.frameCount = frameCount;
			this.frameIndex = 0;
		}

		void start() {
			ProgressTask task = new ProgressTask(this);
			// The task runs first with no delay and then repeatedly every interval milliseconds on
			// the Timer's own thread.
			timer.schedule(task, 0, interval);
		}
	}
}
