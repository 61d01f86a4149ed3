/*
 * Runs a home screen made of circle views, a bottom circle strip, a fan menu (ShanMenu), a banner
 * gallery and an unread-message badge. onCreate registers a broadcast receiver, binds views, sizes
 * the circles, starts loading the circles, then fills the gallery. Local banners appear first, and
 * server ads replace them only when the response has items. The fan menu shows five default items
 * at once. QueryAdListTask callbacks handle its ad request, and onMenuDataReady builds at least
 * five slots, with ad items first and default items after them. onItemSelected maps a touched slot
 * back to an ad item or a default item, using the same order. The gallery loops and auto-scrolls
 * only when it has more than three views.
 */
package com.ct.client.homepage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ct.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.MaskManager;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.common.ScreenParams;
import com.ct.client.common.TrackingHelper;
import com.ct.client.common.Toolkits;
import com.ct.client.common.util.image.ImageCache;
import com.ct.client.communication.response.QueryAdListResponse;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.communication.task.QueryAdListTask;
import com.ct.client.communication.CardAndRegionConfig.EntryPoint;
import com.ct.client.model.IconClickHandler;
import com.ct.client.model.TimedLinkItem;
import com.ct.client.msgcenter.MsgCenterDbHelper;
import com.ct.client.points.PointsQueryActivity;
import com.ct.client.selfservice.PkgUsingQuaryActivity;
import com.ct.client.shortcut.ShortcutAction;
import com.ct.client.shortcut.ShortcutActions;
import com.ct.client.widget.AsyncLoadImageAndSwitch;
import com.ct.client.widget.DynamicImageLoader;
import com.ct.client.widget.wheelmenu.ShanMenu;
import com.ct.client.zxing.activity.CaptureActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HomeHuanActivity extends MyActivity implements
		AdapterView.OnItemClickListener, ShanMenu.OnItemSelectListener {
/**
 * Badge that shows the unread message count, capped at 99.
 */
private TextView msgCountView;
RelativeLayout mainLayout;
	MyHomeCircles homeCircles;
	MyHomeCirclesBottom homeCirclesBottom;
	ShanMenu shanMenu;
	GalleryView gallery;
	private LoopPagerAdapter galleryAdapter;

	MenuItem[] menuItems;
	private ImageCache imageCache;

	Context context = this;
	static ImageLoader imageLoader = ImageLoader.getInstance();

	List<AdItem> adItems = new ArrayList<AdItem>();
	/**
	 * Holds TimedLinkItem objects only, and onMenuDataReady and onItemSelected cast every entry to
	 * that type. A response with a zero total count leaves the earlier entries in place.
	 */
	private List<Object> dynamicItems = new ArrayList<Object>();

	private HomeActionReceiver homeReceiver = new HomeActionReceiver();

	private class HomeActionReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null && intent.getAction() != null) {
				if (intent.getAction().equals(
						"ACTION_LOGIN_SUCC")) {
					// 登陆或切换号码成功时，重新加载圆圈页面和快捷菜单页面
					homeCircles.refresh();
					// On login the circles refresh and the menu request is sent again with refresh
					// set to true.
					homeCirclesBottom.hideSwitch();
					requestMenu(true);

				} else if (intent
						.getAction()
						.equals("ACTION_UPDATE_NAME")
						|| intent
								.getAction()
								.equals("ACTION_UPDATE_VIPLEVEL")) {
					// 需要更新用户名或会员等级时，重新获取会员等级和用户名信息
					homeCircles.updateGreeting();
					homeCircles.userLevelCard.refresh();
				} else if (intent
						.getAction()
						.equals("ACTION_MSG_CENTER")) {
					// 更新未读信息
					refreshMsgCount();
				} else if("ACTION_UPDATE_4GLEVEL".equals(intent.getAction())) {
					homeCircles.userLevelCard.updateCardIcon();
				} else if("ACTION_UPDATE_VIPLEVEL".equals(intent.getAction())){
					homeCircles.userLevelCard.updateLevelIcon();
				}
			}
		}
	}
	
	/**
	 * super is not called, so no view state is saved in the bundle.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_home_huan);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("ACTION_LOGIN_SUCC");
		intentFilter.addAction("ACTION_UPDATE_NAME");
		intentFilter.addAction("ACTION_UPDATE_VIPLEVEL");
		intentFilter.addAction("ACTION_MSG_CENTER");
		intentFilter.addAction("ACTION_UPDATE_4GLEVEL");

		registerReceiver(homeReceiver, intentFilter);

		// bindViews has to run before adjustLayout, which reads homeCircles and shanMenu.
		bindViews();
		adjustLayout();

		initCircles();
		loadData();
	}

	private void bindViews() {
		msgCountView=(TextView) findViewById(R.id.tv_msg_num);
		gallery = (GalleryView) findViewById(R.id.mygallery);
		mainLayout = (RelativeLayout) findViewById(R.id.rl_main12);
		homeCircles = (MyHomeCircles) findViewById(R.id.homemain);
		homeCirclesBottom = (MyHomeCirclesBottom) findViewById(R.id.myhomecirclesbottom);
		shanMenu = (ShanMenu) findViewById(R.id.shan);
		shanMenu.setOnItemSelectListener(this);
		// The default items show straight away. The request sent next may replace them later.
		shanMenu.setItems(defaultMenuItems);
		imageCache = new ImageCache(context);
		requestMenu(false);
		new DynamicImageLoader(this).loadBackground(mainLayout, "HGO_ACTIVITYBG");
		
	}

	private void adjustLayout() {
		int screenWidth = ScreenParams.getInstance(this).screenWidth;
		int screenHeight = ScreenParams.getInstance(this).screenHeight;
		final ViewGroup.LayoutParams layoutParams = homeCircles
				.getLayoutParams();
		// The circle area's height is 76% of the screen width, so a width of 1080 px gives 820 px
		// after truncation.
		layoutParams.height = (int) (screenWidth * 0.76f);
		homeCircles.setLayoutParams(layoutParams);

		shanMenu.getViewTreeObserver().addOnGlobalLayoutListener(
				new LayoutHeightListener(this));
	}
	
	/**
	 * A count of zero or below hides the badge, and a count above 99 shows "99". A count of 150
	 * displays "99".
	 */
	private void refreshMsgCount(){
		MsgCenterDbHelper helper = new MsgCenterDbHelper(context);
		int unreadCount = helper.getUnreadMsgCount();
		if(unreadCount <= 0){
			msgCountView.setVisibility(View.GONE);
		}else{
			if(unreadCount > 99)
				unreadCount = 99;
			msgCountView.setVisibility(View.VISIBLE);
			msgCountView.setText(unreadCount + "");
		}

	}

	private void initCircles() {
		// The listeners are attached before loadCircles starts.
		homeCircles.setSwitchListener(new CircleSwitchListener(this));
		homeCircles.setHomeListener(new HomeHuanLoadStateListener(this));
		homeCirclesBottom.setCallListener(new FlowSwitchListener(this));
		homeCircles.loadCircles();
	}

	private void loadData() {
		// Local banners fill the gallery first. loadAds swaps them out only if the server returns
		// ads.
		loadGalleryAds();
		loadAds();
	}

	@Override
	protected void onResume() {
		// Masks are chosen before super.onResume and only while firstRun is false. This method never
		// changes firstRun.
		if(!MyApplication.firstRun){
			if(MyApplication.communicationManager.isLoggedIn()){
				MaskManager.showHomeHuanFstMask(context);
			}else{
				MaskManager.showHomeHuanNoLoginMask(context);
			}
		}
		super.onResume();
		// The badge is re-read on every resume and also when ACTION_MSG_CENTER arrives.
		refreshMsgCount();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(homeReceiver);
	}

	public void onQrScanClick(View v) {
		Intent intent = new Intent(context, CaptureActivity.class);
		startActivity(intent);
		TrackingHelper.trackHomeBtnClick("扫一扫");
	}

	public void onChangeUser(View view) {
		// Opening user info sends a toggle broadcast instead of starting an activity.
		Intent intent = new Intent();
		intent.setAction("ACTION_SLIDING_TOGGLE");
		sendBroadcast(intent);
		TrackingHelper.trackHomeBtnClick("用户信息");
	}

	public void onHomeSearch(View v) {
		startActivity(new Intent(context, HomeSearchActivity.class));
	}

	/**
	 * Copies id, title and subtitle into its own public fields and also passes them to the
	 * superclass constructor.
	 */
	public static class MenuItem extends HomeFragment.MenuItem2 {
		public int id;
		public String title;
		public String subtitle;

		MenuItem(int id, Object icon, String title, String subtitle,
				Object target) {
			super(id, icon, title, subtitle, target);
			this.id = id;
			this.title = title;
			this.subtitle = subtitle;
		}

		/**
		 * A Class target opens that activity and a ShortcutAction target is opened. Any other
		 * target, including null, does nothing.
		 */
		public void launch(Context context) {
			if (target instanceof Class) {
				context.startActivity(new Intent(context, (Class<?>) target));
			} else if (target instanceof ShortcutAction) {
				((ShortcutAction) target).open(context);
			}
		}
	}

	/**
	 * Five entries whose ids 0 to 4 match their slot positions. onItemSelected indexes this array
	 * directly, or after subtracting the number of dynamic items.
	 */
	private MenuItem[] defaultMenuItems = {
			new MenuItem(0, R.drawable.ic_shanmenu_4glh, "4G靓号", "",
					ShortcutActions.OPEN_4G_NUMBER),
			new MenuItem(1, R.drawable.ic_shanmenu_tccx, "套餐查询", "",
					PkgUsingQuaryActivity.class),
			new MenuItem(2, R.drawable.ic_shanmenu_ywbl, "业务办理", "",
					ShortcutActions.PRODUCT_OFFER_ADD),
			new MenuItem(3, R.drawable.ic_shanmenu_jll, "加流量", "",
					ShortcutActions.RECHARGE_SECONDARY),
			new MenuItem(4, R.drawable.ic_shanmenu_jfcx, "积分查询", "",
					PointsQueryActivity.class) };
	private boolean autoScrollStarted = false;

	/**
	 * isLoggedIn records only whether the network is connected, not whether a user is logged in.
	 * startTime and endTime are reset to 0 before every request. The refresh flag goes to both
	 * task callbacks.
	 */
	private void requestMenu(boolean refresh) {
		if (!Toolkits.checkNetworkConnected(context, false)) {
			isLoggedIn = false;
		} else {
			isLoggedIn = true;
		}
		startTime = endTime = 0;
		// 查询广告
		QueryAdListTask adListTask = new QueryAdListTask(context,
				EntryPoint.HOMEHUAN_SHANMENU);
		adListTask.setPageFromOffset(1);
		adListTask.setStatusListener(new HomeHuanLoadCallback(this, refresh));
		adListTask.setCallback(new HomeHuanBottomLoadCallback(this,
				refresh));
		adListTask.execute();
	}

	Handler handler = new HomeHuanHandler(this);
	int MSG_AUTO_SCROLL = 0;
	int MSG_DEFAULT_ITEMS = 1;
	/**
	 * Initial wait in ms before the first MSG_AUTO_SCROLL. onMenuDataReady shortens it by the
	 * measured load time, and because it is a field the reductions add up across calls.
	 */
	int firstDelay = 3000;
	/**
	 * 开始加载数据的时间
	 */
	double startTime = 0;
	/**
	 * 数据加载结束的时间
	 */
	double endTime = 0;
	/**
	 * 记录网络是否连通
	 */
	boolean isLoggedIn = false;



	/**
	 * 广告条数
	 */
	int galleryCount = 0;
	/**
	 * 轮播的时间间隔
	 */
	int loopDelay = 5000;

	/**
	 * Holds one onMenuDataReady call with its arguments, so the call can be posted and run later.
	 */
	class DelayedAdLoader implements Runnable {
		Object data = null;
		boolean forceReload = false;
		boolean fromCache;
		/**
		 * @param data
		 *            response的数据对象
		 * @param forceReload
		 *            是否强制从服务器读取数据，而不是从cache读取
		 */
		public DelayedAdLoader(Object data, boolean forceReload,
				boolean fromCache) {
			this.data = data;
			this.forceReload = forceReload;
			this.fromCache = fromCache;
		}

		@Override
		public void run() {
			onMenuDataReady(data, forceReload, fromCache);
		}
	}

	//缓存动画和网络动画都是由这个位置得到的。
	public void onMenuDataReady(Object data, boolean forceReload,
			boolean fromCache) {
		// When the total count is 0, dynamicItems is not cleared, so the slots are built from the
		// earlier dynamic items or from defaults only.
		QueryAdListResponse res = (QueryAdListResponse) data;

		if (res.getTotalCount() > 0) {
			dynamicItems.clear();
			for (AdItem item : res.getAdItems()) {
				Object obj = new TimedLinkItem(context, item.getNews(),
						item.getOrder(), item.getIconUrl(), item.getTitle(),
						item.getLinkType(), item.getLink());
				dynamicItems.add(obj);
			}
		}

		// at least 5 menu slots
		menuItems = new MenuItem[dynamicItems.size() >= 5 ? dynamicItems.size()
				: 5];
		for (int i = 0; i < dynamicItems.size(); i++) {
			Object dynamicItem = dynamicItems.get(i);
			String iconUrl = ((TimedLinkItem) dynamicItem).icon;
			Bitmap bitmap = null;
			// With a network and forceReload, each icon is downloaded, saved and cached under its
			// slot index ("0", "1", …). Otherwise the cached bitmap is read by the same index, so
			// icons match by position, not by URL.
			if (isLoggedIn && forceReload) {
				bitmap = imageCache.downloadBitmap(iconUrl);//获取图片
				try {
					imageCache.saveBitmap("" + i, bitmap);//存储
					imageCache.putBitmap("" + i, bitmap);//put到缓存中
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				bitmap = imageCache.getBitmap("" + i);
			}
			// The order is stored as the subtitle and the target is null, so launch does nothing
			// for these items. onItemSelected opens the TimedLinkItem for these indices instead.
			MenuItem menuItem = new MenuItem(i,bitmap,
					((TimedLinkItem) dynamicItem).title,
					((TimedLinkItem) dynamicItem).order, null);
			menuItems[i] = menuItem;
		}
		// Missing slots take default items from the start, each at its slot's position, which
		// ShanMenu reports when it is touched. With 2 dynamic items, slots 2 to 4 get default items
		// 0 to 2.
		if (dynamicItems.size() < 5) {
			int delta = 5 - dynamicItems.size();
			for (int j = 0; j < delta; j++) {
				MenuItem item = defaultMenuItems[j];
				menuItems[dynamicItems.size() + j] = new MenuItem(dynamicItems.size() + j,
						item.icon, item.title, item.subtitle, item.target);
			}
		}

		// 默认加载完就轮播，目前是写死的3s
		if (forceReload) {
			// The load time in ms is subtracted from firstDelay and floored at 0. A load of 1200
			// ms leaves 1800 ms, and a load of 4000 ms leaves 0.
			int delay = (int) (endTime - startTime);
			Logger.e("jdoe", "isPlatfrom-getDataTime:" + delay);
			if (delay <= firstDelay) {
				firstDelay -= delay;
			} else {
				firstDelay = 0;
			}

			// On this path the menu is not set here. Only MSG_AUTO_SCROLL is posted, after the
			// remaining delay.
			handler.sendMessageDelayed(handler.obtainMessage(MSG_AUTO_SCROLL),
					firstDelay);

		} else {
			// Items from the cache path are shown at once. Without a network, MSG_DEFAULT_ITEMS is
			// also posted after firstDelay.
			shanMenu.setItems(menuItems);
			if (!isLoggedIn) {
				handler.sendMessageDelayed(
						handler.obtainMessage(MSG_DEFAULT_ITEMS), firstDelay);
			}

		}
	}
	int selectedIndex = 0;

	@Override
	public void onItemSelected(int index) {
		// Without dynamic items, the index goes into defaultMenuItems. With dynamic items, indices
		// below the dynamic list's size open dynamic items and the rest the default items that
		// fill the slots after them.
		if (dynamicItems == null || dynamicItems.size() == 0) {
			defaultMenuItems[index].launch(context);
			TrackingHelper.trackHomeBtnClick(defaultMenuItems[index].title);
		} else {
			// With 2 dynamic items, index 3 opens defaultMenuItems[1], matching the fill order in
			// onMenuDataReady.
			if (index < dynamicItems.size()){
				Object obj = dynamicItems.get(index);
				((TimedLinkItem) obj).openLink(context);
				IconClickHandler.dispatch(context,
						7, ((TimedLinkItem) obj).title);
				TrackingHelper.trackHomeBtnClick(((TimedLinkItem) obj).title);
			} else {
				MenuItem item = defaultMenuItems[index - dynamicItems.size()];
				item.launch(context);
				TrackingHelper.trackHomeBtnClick(item.title);
			}
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	}
	
	/**
	 * Three local banners are added twice, six views in all, so the gallery counts more than three
	 * and loops. adItems is filled in the same order as the views, so a gallery position matches
	 * an ad entry.
	 */
	private void loadGalleryAds() {
		ArrayList<View> viewList = new ArrayList<View>();
		AdItem adItem1 = new AdItem();
		adItem1.setLinkType("1");
		adItem1.setLink("30015");
		adItem1.setTitle("积分兑换");
		AdItem adItem2 = new AdItem();
		adItem2.setLinkType("1");
		adItem2.setLink("30001");
		adItem2.setTitle("充值");
		AdItem adItem3 = new AdItem();
		adItem3.setLinkType("1");
		adItem3.setLink("80013");
		adItem3.setTitle("流量查询");
		adItems.clear();
		adItems.add(adItem1);
		adItems.add(adItem2);
		adItems.add(adItem3);
		adItems.add(adItem1);
		adItems.add(adItem2);
		adItems.add(adItem3);
		viewList.add(createGalleryItem(R.drawable.gallery_jifen));
		viewList.add(createGalleryItem(R.drawable.gallery_charge));
		viewList.add(createGalleryItem(R.drawable.gallery_flow));
		viewList.add(createGalleryItem(R.drawable.gallery_jifen));
		viewList.add(createGalleryItem(R.drawable.gallery_charge));
		viewList.add(createGalleryItem(R.drawable.gallery_flow));
		setGalleryViews(viewList);
	}

	/**
	 * Decodes the drawable resource, turns it into a circular bitmap with CircleBitmapHelper, and
	 * shows it on the banner view of a newly inflated item.
	 */
	private View createGalleryItem(int id) {
		LayoutInflater inflater = getLayoutInflater();
		CircleBitmapHelper helper=new CircleBitmapHelper(this.context);
		View view = inflater.inflate(R.layout.home_gallery_item, null);
		AsyncLoadImageAndSwitch image = ((AsyncLoadImageAndSwitch) view
				.findViewById(R.id.ali_banner));
		Bitmap bmp=BitmapFactory.decodeResource(context.getResources(), id);
		Bitmap bmp2=helper.createCircleBitmap(bmp);
		Drawable drawable=new BitmapDrawable(getResources(),bmp2);
		image.showDrawable(drawable);
		return view;
	}

	private void loadAds() {
		QueryAdListTask adListTask = new QueryAdListTask(context,
				EntryPoint.HOMEPAGE_SWITCH);
		adListTask.setPageFromOffset(1);
		adListTask.setStatusListener(new HomeHuanSimpleCallback(this));
		adListTask.setCallback(new HomeHuanResultCallback(this));
		adListTask.execute();
	}

	/**
	 * A response with a zero total count keeps the local banners. Otherwise adItems becomes the
	 * whole response list, and views are built only for items whose isLinkLegal check passes.
	 */
	void onAdsLoaded(Object data) {

		QueryAdListResponse res = (QueryAdListResponse) data;
		if (res.getTotalCount() > 0) {
			ArrayList<View> viewList = new ArrayList<View>();
			LayoutInflater inflater = getLayoutInflater();
			adItems = res.getAdItems();
			for (AdItem item : adItems) {
				if (item.isLinkLegal(this.context)) {
					View view = inflater.inflate(R.layout.home_gallery_item,
							null);
					((AsyncLoadImageAndSwitch) view
							.findViewById(R.id.ali_banner)).loadImage(item
							.getIconUrl());
					viewList.add(view);
				}
			}
			setGalleryViews(viewList);
		}
	}

	/**
	 * galleryCount is set from the new views before anything reads it, and getRealPosition depends
	 * on it.
	 */
	private void setGalleryViews(List<View> viewList) {
		galleryCount = viewList.size();
		boolean isLoop = galleryCount > 3;
		galleryAdapter = new LoopPagerAdapter(this, viewList, isLoop);
		gallery.setAdapter(galleryAdapter);
		if (isLoop) {
			// Starts near the middle of the int range, rounded down to a multiple of galleryCount,
			// so the first view is shown and the gallery can scroll both ways. With 6 views this
			// is 1073741820, and getRealPosition maps that to 0.
			gallery.setSelection(1073741823
					- 1073741823 % galleryCount);
		}
		gallery.setOnItemSelectedListener(new HomeHuanItemSelectedListener(
				this));
		gallery.setOnItemClickListener(new HomeHuanItemClickListener(this));
		if(isLoop){
			startAutoScroll();
		}
	}

	/**
	 * The flag turns later calls into no-ops, so calls from here leave at most one pending
	 * scrollRunnable. Nothing here resets the flag.
	 */
	public void startAutoScroll() {
		if (!autoScrollStarted) {
			scrollHandler.postDelayed(scrollRunnable, loopDelay);
			autoScrollStarted = true;
		}
	}

	final Handler scrollHandler = new Handler();

	private final Runnable scrollRunnable = new AutoScrollRunnable(this);

	/**
	 * Positions at or past galleryCount wrap around. With 6 views, position 14 maps to 2, and
	 * positions below 6 come back unchanged.
	 */
	public int getRealPosition(int position) {
		if (position >= galleryCount) {
			position = position % galleryCount;
		}
		return position;
	}
}
