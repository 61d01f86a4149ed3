/*
 * Drives the home screen: a circles view, a rotating wheel menu and an auto-scrolling ad gallery,
 * each filled from local defaults and server queries. onViewCreated registers a broadcast
 * receiver, creates the timer and binds views and listeners. It then starts the account, menu and
 * ad-list requests, and onDestroyView releases the receiver and timer. The gallery adapter shares
 * the adItems list that refreshGallery rewrites in place, and each refresh restarts a timer task
 * that posts to adRefreshHandler every refreshPeriod ms. The wheel is filled first by
 * MenuDataCallback and again by MenuRefreshHandler after a delay, with adItemsCache mapping wheel
 * slots to ads for onItemSelected.
 */
package com.ct.client.homepage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.BaseFragment;
import com.ct.client.common.Logger;
import com.ct.client.common.MaskHelper;
import com.ct.client.common.MyApplication;
import com.ct.client.common.TrackingHelper;
import com.ct.client.common.action.ActionRegistry;
import com.ct.client.common.action.LaunchAction;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.common.util.DeviceInfo;
import com.ct.client.communication.CardAndRegionConfig.EntryPoint;
import com.ct.client.communication.CardAndRegionConfig.NetworkCodes;
import com.ct.client.communication.response.QueryAdListResponse;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.communication.task.QueryAdListTask;
import com.ct.client.communication.task.SearchTask;
import com.ct.client.myinfo.points.ctpoints.PointsQueryActivity;
import com.ct.client.selfservice.PkgUsingQuaryActivity;
import com.ct.client.widget.DynamicImageLoader;
import com.ct.client.widget.item.LinkShortcutItem;
import com.ct.client.widget.item.ShortcutDispatcher;
import com.ct.client.widget.wheelmenu.ShanMenu;
import com.ct.client.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 首页：五圆盘、扇形菜单和广告轮播
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, ShanMenu.OnItemSelectListener {
	private TextView msgNumView;
	private RelativeLayout mainLayout;
	private GalleryView gallery;
	MyHomeCircles circlesView;
	private ImageView scanView;
	private ImageView changeUserView;
	private RelativeLayout searchLayout;
	TextView searchText;
	MyHomeCirclesBottom circlesBottomView;
	ShanMenu shanMenu;
	/**
	 * Package-visible so GalleryItemSelectedListener can map gallery positions back into adItems
	 * through its wrapIndex.
	 */
	AdGalleryAdapter galleryAdapter;
	/**
	 * The one task currently scheduled on timer; restartRefreshTimer cancels it before scheduling
	 * its replacement.
	 */
	private RefreshTimerTask refreshTask;
	/**
	 * Created in onViewCreated before any gallery refresh and cancelled in onDestroyView. A
	 * cancelled java.util.Timer throws IllegalStateException on schedule, so it must not be used
	 * once the view is destroyed.
	 */
	private Timer timer;
	/**
	 * The same list instance is given to AdGalleryAdapter in createGalleryAdapter, so
	 * refreshGallery clears and refills it instead of assigning a new list; it stays null until
	 * then.
	 */
	List<AdItem> adItems = null;
	/**
	 * Registered in onViewCreated and unregistered in onDestroyView, so each view creation pairs
	 * with one destruction.
	 */
	private ActionReceiver actionReceiver = new ActionReceiver();

	/**
	 * Last items built and applied by MenuRefreshHandler.
	 */
	MenuItem2[] menuItems;
	/**
	 * MenuAdCallback posts a message with this what and its answer, and MenuRefreshHandler builds
	 * and applies menuItems only when the message's what equals this value.
	 */
	int menuRefreshWhat = 0;
	/**
	 * Milliseconds MenuAdCallback waits before its message reaches menuHandler; 6000 means the
	 * wheel is rebuilt six seconds after a successful answer.
	 */
	int menuRefreshDelay = 6000;

	private int unusedCounter = 0;

	// 广告轮播
	private int refreshPeriod = 5000; // 广告条定时刷新间隔
	// 是否隐藏
	boolean hidden = false;

	/**
	 * MenuRefreshHandler uses Handler's no-argument constructor, so this handler runs on the
	 * looper of the thread that constructs the fragment.
	 */
	Handler menuHandler = new MenuRefreshHandler(this);

	/**
	 * Five items at positions 0 to 4: buildMenuItems pads short ad lists from the front of this
	 * array, and onItemSelected launches from it on the own network. Targets are either Activity
	 * classes or LaunchAction objects, which MenuItem2.launch tells apart.
	 */
	MenuItem2[] defaultMenuItems = new MenuItem2[] {
			new MenuItem2(0, R.drawable.ic_shanmenu_4glh, "4G靓号", "",
					ActionRegistry.fourGNumber),
			new MenuItem2(1, R.drawable.ic_shanmenu_tccx, "套餐查询", "",
					PkgUsingQuaryActivity.class),
			new MenuItem2(2, R.drawable.ic_shanmenu_ywbl, "业务办理", "",
					ActionRegistry.localAction),
			new MenuItem2(3, R.drawable.ic_shanmenu_jll, "加流量", "",
					ActionRegistry.rechargeAlt),
			new MenuItem2(4, R.drawable.ic_shanmenu_jfcx, "积分查询", "",
					PointsQueryActivity.class) };

	/**
	 * Shown instead of defaultMenuItems when the user is off the own network and the menu query
	 * returns no data. onItemSelected indexes it in that case, so it must keep five entries.
	 */
	MenuItem2[] wlanMenuItems = new MenuItem2[] {
			new MenuItem2(0, R.drawable.skidamarink, "欢乐游戏", "",
					ActionRegistry.gameWeb),
			new MenuItem2(1, R.drawable.special_offer,"优惠活动","",ActionRegistry.forumF00001),
			new MenuItem2(2, R.drawable.personal_customization,"个人定制","",ActionRegistry.productInfo2),
			new MenuItem2(3, R.drawable.yuanyunka,"49元云卡","",ActionRegistry.productInfo),
			new MenuItem2(4, R.drawable.moldbaby_iphone,"爆款手机","",ActionRegistry.forumF00002) };

	/**
	 * Receives the empty messages RefreshTimerTask sends from the timer thread.
	 */
	Handler adRefreshHandler = new HomeRefreshHandler(this);

	/**
	 * LinkShortcutItem objects for the ads currently on the wheel, in slot order. It is null while
	 * a menu load is pending and empty when the last answer had no ads.
	 */
	private List<Object> adItemsCache;
	/**
	 * Lets setVisible snap the wheel only the first time the fragment becomes visible.
	 */
	private boolean firstShow = true;

	/**
	 * Inflates without attaching to container, since the fragment framework adds the returned view
	 * itself.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.info("HOME", "homehuan-onCreateView");
		View view = inflater.inflate(R.layout.activity_home_huan, container,
				false);
		return view;
	}

	/**
	 * Order matters here. getView() is only available from this callback on, and initViews must
	 * run before the steps that use its views. The timer must exist before loadGalleryData
	 * schedules on it through refreshGallery, and the adapter must be created before it is set and
	 * filled.
	 */
	@Override
	public void onViewCreated(final View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Logger.info("HOME", "homehuan-onViewCreated");

		// 注册监听
		IntentFilter filter = new IntentFilter();
		filter.addAction("ACTION_LOGIN_SUCC");
		filter.addAction("ACTION_UPDATE_NAME");
		filter.addAction("ACTION_UPDATE_VIPLEVEL");
		filter.addAction("ACTION_MSG_CENTER");
		filter.addAction("ACTION_UPDATE_4GLEVEL");

		getActivity().registerReceiver(actionReceiver, filter);

		this.timer = new Timer();
		initViews();
		initSearchViews();
		initLayout();
		bindCircles();
		loadAccountInfo();
		createGalleryAdapter();
		setGalleryAdapter();
		loadGalleryData();
		bindGallery();

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.info("HOME", "homehuan-onActivityCreated");
	}

	/**
	 * Looks up the views held in fields and starts the wheel-menu query through loadMenuData,
	 * before the gallery and account requests go out.
	 */
	private void initViews() {
		msgNumView = (TextView) getView().findViewById(R.id.tv_msg_num);
		gallery = (GalleryView) getView().findViewById(R.id.mygallery);
		mainLayout = (RelativeLayout) getView().findViewById(R.id.rl_main12);
		circlesView = (MyHomeCircles) getView().findViewById(R.id.homemain);
		circlesBottomView = (MyHomeCirclesBottom) getView().findViewById(
				R.id.myhomecirclesbottom);
		shanMenu = (ShanMenu) getView().findViewById(R.id.shan);
		shanMenu.setOnItemSelectListener(this);

		loadMenuData(false);

		new DynamicImageLoader(getActivity()).loadBackground(mainLayout,
				"HGO_ACTIVITYBG");

	}

	/**
	 * All three views route clicks through onClick to handleViewClick, which switches on the view
	 * id.
	 */
	private void initSearchViews() {
		scanView = (ImageView) getView().findViewById(R.id.imgview);
		changeUserView = (ImageView) getView()
				.findViewById(R.id.iv_changeuser);
		searchLayout = (RelativeLayout) getView().findViewById(
				R.id.rl_home_search);
		searchText = (TextView) getView().findViewById(R.id.search_text_tv);

		scanView.setOnClickListener(this);
		changeUserView.setOnClickListener(this);
		searchLayout.setOnClickListener(this);
	}

	/**
	 * Sets the circles view to 0.76 of the screen width, e.g. 1080 px gives (int) 820.8 = 820 px,
	 * then waits for the wheel's layout pass through HomeLayoutDoneListener.
	 */
	@SuppressWarnings("deprecation")
	private void initLayout() {

		int screenWidth = DeviceInfo.screenWidth;
		int screenHeight = DeviceInfo.screenHeight;
		ViewGroup.LayoutParams lp = circlesView.getLayoutParams();
		lp.height = (int) (screenWidth * 0.76f);
		circlesView.setLayoutParams(lp);

		shanMenu.getViewTreeObserver().addOnGlobalLayoutListener(
				new HomeLayoutDoneListener(this));
	}

	/**
	 * Sizes the main layout to the circles view plus the wheel minus 10 dp converted to pixels;
	 * e.g. 820 + 600 − 30 = 1390 px if the conversion gives 30. Both heights are 0 before layout,
	 * so calls made before both are positive have no effect.
	 */
	final void adjustMainHeight() {
		Logger.debug("layout mShanView:" + shanMenu.getHeight() + "; "
				+ circlesView.getHeight());
		if (shanMenu.getHeight() > 0 && circlesView.getHeight() > 0) {
			ViewGroup.LayoutParams lp = mainLayout.getLayoutParams();
			lp.height = circlesView.getHeight() + shanMenu.getHeight()
					- DensityUtil.dpToPx(getActivity(), 10.0f);
			mainLayout.setLayoutParams(lp);
		}
	}

	private void refreshMessages() {
	}

	/**
	 * All listeners are attached to both circles views before loadCircles starts loading them.
	 */
	private void bindCircles() {
		circlesView.setSwitchListener(new HomeCirclesSwitchListener(this));
		circlesView.setFlowSwitchListener(new HomeCirclesVisibilityListener(this));
		circlesView
				.setHomeListener(new DataLoadStateListener(this));
		circlesBottomView.setCallListener(new FlowSwitchChangeListener(this));
		circlesBottomView.setFlowListener(new CallSwitchListener(this));

		circlesView.loadCircles();
	}

	private void bindGallery() {
		gallery.setOnTouchListener(new PressStateTouchListener(this));
		gallery.setOnItemClickListener(new AdItemClickListener(this));
		gallery.setOnItemSelectedListener(new GalleryItemSelectedListener(this));
	}

	/**
	 * Shows one of two masks unless firstRun is set, chosen by login state. It then clears hidden
	 * only when the fragment is not hidden, so auto-scroll resumes just for a visible home page.
	 * The switch-user icon follows the network type on every resume.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onResume() {
		Logger.info("HOME", "homehuan-onResume");

		if (!MyApplication.firstRun) {
			if (MyApplication.commManager.isLoggedIn())
				MaskHelper.showHomeHuanFirstMask(getActivity());
			else
				MaskHelper.showHomeHuanNoLoginMask(getActivity());
		}

		super.onResume();
		refreshMessages();
		if (!isHidden()) {
			hidden = false;
		}
		if (!MyApplication.commManager.isOwnNetwork) {
			changeUserView.setBackgroundResource(R.drawable.selector_switch_user3);
		} else {
			changeUserView.setBackgroundResource(R.drawable.selector_switch_user);
		}
	}

	/**
	 * Setting hidden stops autoScrollGallery from moving the gallery; the timer itself keeps
	 * firing while paused.
	 */
	@Override
	public void onPause() {
		Logger.info("HOME", "homehuan-onPause");

		super.onPause();
		hidden = true;
	}

	/**
	 * Undoes onViewCreated by unregistering the receiver and cancelling the timer. A later view
	 * creation builds a new Timer, since a cancelled one cannot be reused.
	 */
	@Override
	public void onDestroyView() {
		getActivity().unregisterReceiver(actionReceiver);
		timer.cancel();
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		Logger.info("HOME", "homehuan-onDestroy");

		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	/**
	 * Runs one ad query for the wheel. MenuDataCallback fills the wheel as soon as data or a null
	 * arrives. MenuAdCallback posts the answer to menuHandler, so the items are rebuilt after
	 * menuRefreshDelay.
	 */
	private void loadMenuData(boolean isFirst) {
		// The wheel's items are replaced from here on; the ads of the last ones open no more, nor
		// come back from a refresh still pending.
		adItemsCache = null;
		menuHandler.removeMessages(menuRefreshWhat);
		QueryAdListTask task = new QueryAdListTask(getActivity(),
				EntryPoint.getShanMenuEntry());
		task.setPageFromOffset(1);
		task.setStatusListener(new MenuDataCallback(this));
		task.setCallback(new MenuAdCallback(this));
		task.start();
	}

	/**
	 * Returns max(n, 5) items, where n is the number of ads. Slots after n come from
	 * defaultMenuItems[0..], each at its slot's position, which ShanMenu reports when it is
	 * touched. For example, 2 ads give [ad0, ad1, default0, default1, default2].
	 * Each call replaces adItemsCache. If totalCount is 0, the cache stays empty and the result is
	 * all defaults.
	 */
	MenuItem2[] buildMenuItems(Object data) {
		adItemsCache = new ArrayList<Object>();
		// data must be a non-null QueryAdListResponse. MenuDataCallback checks for null before
		// calling, and MenuRefreshHandler passes on the object MenuAdCallback received.
		QueryAdListResponse response = (QueryAdListResponse) data;
		if (response.getTotalCount() > 0) {
			adItemsCache.clear();
			for (AdItem item : response.getAdItems()) {
				LinkShortcutItem shortcutItem = new LinkShortcutItem(
						getActivity(), item.getNews(), item.getOrder(),
						item.getDetail(), item.getIconUrl(), item.getTitle(),
						item.getLinkType(), item.getLink(), -1);
				adItemsCache.add(shortcutItem);
			}
		}
		MenuItem2[] maxItems = new MenuItem2[adItemsCache.size() >= 5 ? adItemsCache
				.size() : 5];
		for (int i = 0; i < adItemsCache.size(); i++) {
			Object item = adItemsCache.get(i);
			// Ad slots take their icon from category and their description from count, and get no
			// target, so MenuItem2.launch does nothing for them; onItemSelected opens the cached
			// LinkShortcutItem instead.
			String bitmap = ((LinkShortcutItem) item).category;
			maxItems[i] = new MenuItem2(i, bitmap,
					((LinkShortcutItem) item).name,
					((LinkShortcutItem) item).count, null);

		}
		// 不足5个时用默认菜单项补齐
		if (adItemsCache.size() < 5) {
			int length = 5 - adItemsCache.size();
			for (int i = 0; i < length; i++) {
				MenuItem2 item = defaultMenuItems[i];
				// Each padding item is a copy carrying its own slot number; e.g. with 3 ads,
				// defaultMenuItems[0] lands at slot 3 and defaultMenuItems[1] at slot 4.
				maxItems[adItemsCache.size() + i] = new MenuItem2(adItemsCache.size() + i,
						item.icon, item.label, item.description, item.target);
			}
		}

		return maxItems;
	}

	@Override
	public void onItemSelected(int index) {
		// With no cached ads, the index goes straight into the items that MenuDataCallback shows
		// for the network. With ads cached, indices below the cache size open ads and the rest
		// the default items that pad them.
		if (adItemsCache == null || adItemsCache.size() == 0) {
			// Both arrays have five entries, so index must be 0 to 4 here.
			MenuItem2[] items = MyApplication.commManager.isOwnNetwork ? defaultMenuItems : wlanMenuItems;
			items[index].launch(getActivity());
			TrackingHelper.trackHomeBtnClick(items[index].label);
		} else if (index < adItemsCache.size()) {
			Object obj = adItemsCache.get(index);
			((LinkShortcutItem) obj).open(getActivity());
			ShortcutDispatcher.dispatch(getActivity(), 7,
					((LinkShortcutItem) obj).name);
			TrackingHelper.trackHomeBtnClick(((LinkShortcutItem) obj).name);
		} else {
			// index minus the cache size finds the default that buildMenuItems padded into that
			// slot; e.g. 2 ads and index 3 give defaultMenuItems[1].
			MenuItem2 item = defaultMenuItems[index - adItemsCache.size()];
			item.launch(getActivity());
			TrackingHelper.trackHomeBtnClick(item.label);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void onClick(View v) {
		handleViewClick(v);
	}

	/**
	 * The user icon only broadcasts ACTION_SLIDING_TOGGLE, while the scan and search views start
	 * their activities; only the first two are tracked.
	 */
	public void handleViewClick(View v) {
		switch (v.getId()) {
		case R.id.iv_changeuser:
			Intent intent = new Intent();
			intent.setAction("ACTION_SLIDING_TOGGLE");
			getActivity().sendBroadcast(intent);

			TrackingHelper.trackHomeBtnClick("用户信息");
			break;
		case R.id.imgview:
			startActivity(new Intent(getActivity(), CaptureActivity.class));
			TrackingHelper.trackHomeBtnClick("扫一扫");
			break;
		case R.id.rl_home_search:
			startActivity(new Intent(getActivity(), HomeSearchActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * Mirrors the fragment's hidden state into hidden, which gates autoScrollGallery. On becoming
	 * visible, it rechecks the circles' scroll position and snaps the wheel to an item. Off the
	 * own network, it also sends one tracking event for each of the first five HomeCirclesManager
	 * slots.
	 */
	@Override
	public void onHiddenChanged(boolean hidden_) {
		super.onHiddenChanged(hidden_);
		hidden = hidden_;

		if (!hidden) {
			circlesView.checkScrollPosition();
			// 埋点
			if (!MyApplication.commManager.isOwnNetwork) {
				for (int i = 0; i < 5; i++) {
					TrackingHelper.trackPropBtnClick("异网_欢首页_五圆盘_"
							+ HomeCirclesManager.slots[i].title, 8);
				}
			}
		}
		if (!hidden) {
			shanMenu.snapToItem(false);
		}
	}

	private void createGalleryAdapter() {
		adItems = new ArrayList<AdItem>();
		galleryAdapter = new AdGalleryAdapter(getActivity(), adItems);
	}

	private void setGalleryAdapter() {
		gallery.setAdapter(galleryAdapter);
	}

	/**
	 * Shows the built-in items for the network at once so the gallery is not empty, then asks the
	 * server for the ad list, whose answer may replace them.
	 */
	private void loadGalleryData() {
		refreshGallery(getGalleryItems());
		loadAdList();
	}

	/**
	 * A null or empty list is ignored, so the current items and timer stay in place, and so is a
	 * list that arrives after onDestroyView has cancelled the timer. Otherwise the adapter's list
	 * is replaced in place and the auto-scroll timer restarts.
	 */
	void refreshGallery(List<AdItem> items) {
		if (items == null || items.size() == 0 || getView() == null) {
			return;
		}
		adItems.clear();
		adItems.addAll(items);
		// Runs before notifyDataSetChanged, so the scroll mode and starting selection are set
		// before the adapter reports the change.
		setupGallery(items.size());
		galleryAdapter.notifyDataSetChanged();
		restartRefreshTimer();
	}

	/**
	 * With more than 3 items, turns on infinite scrolling and selects a start far from both ends
	 * of the int range, rounded down to a multiple of size. For example, size 6 gives 1073741823 −
	 * 3 = 1073741820. With 3 or fewer items nothing is changed here.
	 */
	private void setupGallery(int size) {
		if (size > 3) {
			galleryAdapter.setInfiniteScroll(true);
			int index = Integer.MAX_VALUE / 2;
			index -= index % size;
			gallery.setSelection(index);
		}
	}

	/**
	 * Chooses the built-in list by network type; AdListLoadCallback also uses it as the fallback
	 * when the query gives no ads.
	 */
	final List<AdItem> getGalleryItems() {
		if (!MyApplication.commManager.isOwnNetwork) {
			return getCrossNetGalleryItems();
		} else {
			return getLocalNetGalleryItems();
		}
	}

	/**
	 * Three items, each added twice as the same object, give six entries, more than the 3 that
	 * setupGallery needs to enable infinite scrolling.
	 */
	private List<AdItem> getLocalNetGalleryItems() {
		List<AdItem> adItems = new ArrayList<AdItem>();
		AdItem adItem1 = new AdItem();
		adItem1.setLinkType("1");
		adItem1.setLink("30015");
		adItem1.setTitle("积分兑换");
		adItem1.resId = R.drawable.gallery_jifen;
		AdItem adItem2 = new AdItem();
		adItem2.setLinkType("1");
		adItem2.setLink("30001");
		adItem2.setTitle("充值");
		adItem2.resId = R.drawable.gallery_charge;
		AdItem adItem3 = new AdItem();
		adItem3.setLinkType("1");
		adItem3.setLink("80013");
		adItem3.setTitle("流量查询");
		adItem3.resId = R.drawable.gallery_flow;
		adItems.add(adItem1);
		adItems.add(adItem2);
		adItems.add(adItem3);
		adItems.add(adItem1);
		adItems.add(adItem2);
		adItems.add(adItem3);
		return adItems;
	}

	/**
	 * Built like the own-network list: three items each added twice, two of them with a URL as
	 * their link.
	 */
	private List<AdItem> getCrossNetGalleryItems() {
		List<AdItem> adItems = new ArrayList<AdItem>();
		AdItem adItem1 = new AdItem();
		adItem1.setLinkType("5");
		adItem1.setLink("http://personal.example:9011/personal/personaldz.html");
		adItem1.setTitle("个人定制");
		adItem1.resId = R.drawable.gallery_grdz;
		AdItem adItem2 = new AdItem();
		adItem2.setLinkType("1");
		adItem2.setLink("1000015");
		adItem2.setTitle("优惠生活");
		adItem2.resId = R.drawable.gallery_yhhd;
		AdItem adItem3 = new AdItem();
		adItem3.setLinkType("5");
		adItem3.setLink("http://service.example:9092/tariffDesc/tariff_index.html?shopid=20002");
		adItem3.setTitle("资费说明");
		adItem3.resId = R.drawable.gallery_zfsm;
		adItems.add(adItem1);
		adItems.add(adItem2);
		adItems.add(adItem3);
		adItems.add(adItem1);
		adItems.add(adItem2);
		adItems.add(adItem3);
		return adItems;
	}

	/**
	 * Sends one ad-list query for the gallery. AdListLoadCallback gets the status and falls back
	 * to built-in items, while AdListRefreshCallback applies only a successful, non-empty result.
	 * Called on view creation and after each login.
	 */
	private void loadAdList() {
		QueryAdListTask task = new QueryAdListTask(getActivity(),
				EntryPoint.getSwitchEntry());
		task.setPageFromOffset(1);
		task.setStatusListener(new AdListLoadCallback(this));
		task.setCallback(new AdListRefreshCallback(this));
		task.start();
	}

	void onAdListLoaded(List<AdItem> items) {
		refreshGallery(items);

	}

	/**
	 * Cancelling first keeps a single task posting. The new task sends its first message after
	 * refreshPeriod ms and then one every refreshPeriod ms, 5000 by default.
	 */
	private void restartRefreshTimer() {
		if (refreshTask != null) {
			refreshTask.cancel();
			refreshTask = null;
		}
		refreshTask = new RefreshTimerTask(adRefreshHandler);
		timer.schedule(refreshTask, refreshPeriod, refreshPeriod);
	}

	/**
	 * Moves the gallery one step forward; does nothing while hidden is set.
	 */
	final void autoScrollGallery() {
		if (!hidden) {
			gallery.flingGallery(1);
		}
	}

	// 轮播条定时刷新
	class RefreshTimerTask extends TimerTask {
		private Handler handler;

		public RefreshTimerTask(Handler handler) {
			this.handler = handler;
		}

		/**
		 * Runs on the Timer's own thread, so it only sends an empty message and leaves the view
		 * work to the handler's thread.
		 */
		@Override
		public void run() {
			Message msg = handler.obtainMessage();
			handler.sendMessage(msg);
		}
	}

	/**
	 * Handles the five actions registered in onViewCreated; intents with other or missing actions
	 * are ignored.
	 */
	private class ActionReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null && intent.getAction() != null) {
				if (intent.getAction().equals("ACTION_LOGIN_SUCC")) {
					circlesView.refresh();
					circlesBottomView.hideSwitch();
					// The menu loaded before this login was the logged-out one: the menu, the ad
					// list and account info reload on every login. A set loggedOut flag is cleared.
					loadMenuData(true);
					if (!MyApplication.loggedOut) {
						Logger.info("HOME", "重新登录执行到了~~~");
					} else {
						MyApplication.loggedOut = false;
					}
					// 请求广告条数据
					loadAdList();
					loadAccountInfo();
				} else if(intent.getAction().equals("ACTION_UPDATE_NAME")){
					circlesView.updateGreeting();
				} else if (intent.getAction().equals("ACTION_MSG_CENTER")) {
					refreshMessages();
				} else if ("ACTION_UPDATE_4GLEVEL".equals(intent
						.getAction())) {
					circlesView.userLevelCard.updateCardIcon();
				} else if ("ACTION_UPDATE_VIPLEVEL".equals(intent
						.getAction())) {
					circlesView.userLevelCard.updateLevelIcon();
				}
			}

		}

	}

	/**
	 * One wheel-menu entry. icon holds either a drawable id or the category string from an ad, and
	 * target holds an Activity class, a LaunchAction or null.
	 */
	public static class MenuItem2 {
		public int position;
		public Object icon;
		public String label;
		public String description;
		public Object target;

		public MenuItem2(int position, Object icon, String label,
				String description, Object target) {
			this.position = position;
			this.icon = icon;
			this.label = label;
			this.description = description;
			this.target = target;
		}

		/**
		 * Any other target, including null, makes this a no-op.
		 */
		public void launch(Context context) {
			if (target instanceof Class) {
				context.startActivity(new Intent(context, (Class<?>) target));
			} else if (target instanceof LaunchAction) {
				((LaunchAction) target).launch(context);
			}
		}
	}

	/**
	 * Runs a search query typed by the network flag code, with no loading indicator, and hands the
	 * result to AdSearchCallback. Called at view creation and after each login.
	 */
	public void loadAccountInfo() {
		SearchTask task = new SearchTask(getActivity());
		task.setPage(1);
		task.setType(NetworkCodes.getNetworkFlagCode());
		task.setShowLoading(false);
		task.setCallback(new AdSearchCallback(this));
		task.start();
	}

	/**
	 * Ties the wheel's snapping to visibility and snaps it once on the first show. If the wheel
	 * has not been laid out yet (height 0), it registers another HomeLayoutDoneListener.
	 */
	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		shanMenu.snapEnabled = visible;
		if (firstShow && visible) {
			shanMenu.snapToItem(false);
			firstShow = false;
		}
		if (visible && shanMenu.getHeight() == 0) {
			shanMenu.getViewTreeObserver().addOnGlobalLayoutListener(
					new HomeLayoutDoneListener(this));
		}
	}


}
