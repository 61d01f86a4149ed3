/*
 * Hosts the app's main screen: a bottom tab bar whose tabs each start a child activity through the
 * local activity manager and swap that child's window into the content frame. onCreate does the
 * one-time startup work in order: first-launch guide, SDK set-up, broadcast registration, initial
 * home selection, update check, optional silent re-login, message sync and push service start. It
 * then acts on any deep link carried by the launch intent. Two pieces of state drive the home tab:
 * homeState and homeTabState decide which home activity opens, and selectTab records currentTabId
 * only after it has dispatched, so the next call can tell a repeated home tap. ActionReceiver
 * turns app-wide broadcasts into badge, side-menu and dialog updates.
 */
package com.ct.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.baidu.mapapi.SDKInitializer;
import com.ct.client.announcement.AnnouncementNotice;
import com.ct.client.birthremind.BirthSendWishActivity;
import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.Logger;
import com.ct.client.common.MaskManager;
import com.ct.client.common.MyActivityGroup;
import com.ct.client.common.MyApplication;
import com.ct.client.common.OldClientChecker;
import com.ct.client.common.ScreenParams;
import com.ct.client.common.Toolkits;
import com.ct.client.common.TrackingHelper;
import com.ct.client.common.flow.ExitHandler;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.communication.response.model.CommonLinkItem;
import com.ct.client.communication.response.model.PushMsgItem;
import com.ct.client.communication.task.LoginTask2;
import com.ct.client.communication.task.QryDiscountTask;
import com.ct.client.homepage.HomeGoActivity;
import com.ct.client.homepage.HomeHuanActivity;
import com.ct.client.kefu.push.JpushJumpActivity;
import com.ct.client.kefu.push.RouteTable;
import com.ct.client.model.FavoriteManager;
import com.ct.client.msgcenter.MsgCenterDbHelper;
import com.ct.client.msgcenter.MsgSyncer;
import com.ct.client.push.MsgService;
import com.ct.client.push.PushDialogHelper;
import com.ct.client.push.PushMsgDatabase;
import com.ct.client.recharge.ReChargeMainActivity;
import com.ct.client.recommend.RecommendManager;
import com.ct.client.selfservice2.QueryCatelogActivity;
import com.ct.client.sidemenu.SideMenuController;
import com.ct.client.update.ClientUpdate;
import com.ct.client.widget.CustomToast;
import com.ct.client.widget.SwitchButton;
import com.ct.client.widget.TabWidgetItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主界面容器类
 */
@SuppressWarnings("deprecation")
public class MainActivity extends MyActivityGroup {
	/**
	 * Alias for the activity itself, passed to the helpers, tasks and SDK calls below as their
	 * Context.
	 */
	Context context = MainActivity.this;
	/**
	 * Cleared on the re-login path in onCreate and not set back anywhere in this class. After
	 * that, ACTION_ANNOUNCE_MENT broadcasts are ignored for the life of this instance.
	 */
	private boolean announceEnabled = true;
	private ActionReceiver actionReceiver = new ActionReceiver();
	/**
	 * Holds the id and class the home tab will start next; updateHomeTabTarget writes it just
	 * before each home selection.
	 */
	private HomeTabState homeTabState = new HomeTabState();
	private int homeState = 0;		//首页状态：0首，1逛
	/**
	 * True only during a selection made by tapping the home mask image. selectTab clears it at the
	 * start of each call, so the flag affects just that one updateHomeTabTarget run.
	 */
	boolean homeMaskShown = false;
	
	/**
	 * Static so other classes can reach it; each onCreate replaces it with a fresh syncer.
	 */
	public static MsgSyncer msgCenterManager;
	/** 首次加载页面时不做导航统计 */
	private static boolean firstLaunch = true;
	
	private View bottomMenuContainer;
	private SwitchButton homeSwitch;
	private ImageView homeMaskImage;
	private TabWidgetItem homeMaskTitle;
	private FrameLayout contentContainer;
	TabWidgetItem queryTab;
	private TabWidgetItem promotionTab, mallTab, moreTab;
	
	private SystemMenu optionsMenuHelper;
	
	public AnnouncementNotice announcementNotice;
	/**
	 * Created only when MyApplication.netCheckEnabled is true; request code 8888 in
	 * onActivityResult routes to it.
	 */
	public static ClientUpdate clientUpdate;
	private ExitHandler backKeyHandler;
	
	private PushDialogHelper pushHandler;
	private RecommendManager recommendManager;
	
	SideMenuController userInfoManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		
		// The flag is written back at once, so the guide opens on top of this screen only on the
		// first launch ever.
		if (PreferenceUtil.isFirstLaunch(context)) {
			MyApplication.firstRun = true;
			PreferenceUtil.setFirstLaunch(context, false);
			Intent intent = new Intent(context, UserGuideActivity.class);
			startActivity(intent);
		}
		ShareSDK.initSDK(context);
		
		bottomMenuContainer = findViewById(R.id.mainActivityBottomMenuContainer);
		contentContainer = (FrameLayout) findViewById(R.id.content);
		
		homeMaskImage = (ImageView) findViewById(R.id.tab_home_mask);
		homeMaskTitle = (TabWidgetItem) findViewById(R.id.tab_home_mask_title);
		homeSwitch = (SwitchButton) findViewById(R.id.tab_home);
		homeSwitch.setOnCheckedChangeListener(new MainCheckedListener(MainActivity.this));
		homeSwitch.setInterceptor(new MainTabSwitchListener(MainActivity.this));
		
		promotionTab = (TabWidgetItem) findViewById(R.id.tab_promotion);
		queryTab = (TabWidgetItem) findViewById(R.id.tab_query);
		mallTab = (TabWidgetItem) findViewById(R.id.tab_mall);
		moreTab = (TabWidgetItem) findViewById(R.id.tab_more);
		
		// 事件初始化
		homeMaskImage.setOnClickListener(tabClickListener);
		homeSwitch.setOnClickListener(tabClickListener);		
		queryTab.setOnClickListener(tabClickListener);
		promotionTab.setOnClickListener(tabClickListener);
		mallTab.setOnClickListener(tabClickListener);
		moreTab.setOnClickListener(tabClickListener);
		
		// 注册广播接收器
		IntentFilter mIntentFilter = new IntentFilter();
		mIntentFilter.addAction("ACTION_LOGIN_SUCC");
		mIntentFilter.addAction("ACTION_ANNOUNCE_MENT");
		mIntentFilter.addAction("ACTION_UPDATE_FLOW");
		mIntentFilter.addAction("ACTION_APP_UPDATE");
		mIntentFilter.addAction("ACTION_QRYDISCOUNT");
		mIntentFilter.addAction("ACTION_MORE_NEW");
		mIntentFilter.addAction("ACTION_PUSH_MSG");
		mIntentFilter.addAction("ACTION_MAIN_HOME");
		mIntentFilter.addAction("ACTION_SHOW_RECOMMENDDIALOG");
		mIntentFilter.addAction("ACTION_SLIDING_TOGGLE");
		mIntentFilter.addAction("ACTION_UPDATE_NAME");
		mIntentFilter.addAction("ACTION_RCMMD_CFG");
		mIntentFilter.addAction("ACTION_AWARD_TIME");
		mIntentFilter.addAction("ACTION_SET_DISCOUNT");
		mIntentFilter.addAction("ACTION_MSG_CENTER");
		mIntentFilter.addAction("ACTION_GET_USER_IMAGE_URL_SUCCESS");
		mIntentFilter.addAction("ACTION_UP_LOAD_USER_ICON");
		mIntentFilter.addAction("ACTION_UPDATE_VIPLEVEL");
		mIntentFilter.addAction("ACTION_UPDATE_4GLEVEL");
		
		// Unregistered in onDestroy; the two calls must stay paired.
		registerReceiver(actionReceiver, mIntentFilter);
		
		// The first selection runs with currentTabId still 0, so updateHomeTabTarget does not
		// toggle and the plain home activity opens. Because firstLaunch is still set, this
		// navigation is not tracked.
		selectTabById(R.id.tab_home);
		backKeyHandler = new ExitHandler(this);
		// 7777 is the request code that onActivityResult matches to send results back to this
		// notice.
		announcementNotice = new AnnouncementNotice(context, 7777);
		
		if(MyApplication.netCheckEnabled){
			clientUpdate = new ClientUpdate(context);
			clientUpdate.setManualCheck(false);
			clientUpdate.checkUpdate();
		}
		// When keepActivities is false the process is treated as a relaunch: tracking is
		// configured, a re-login toast shows, announcements are muted, push starts if the user
		// enabled it, and a silent login runs. Setting keepActivities to true makes later
		// creations in the same process skip this block.
		if(!MyApplication.keepActivities){
			TrackingHelper.configure(this,Toolkits.getChannelId(context));
			CustomToast.createToast(context, "重新登录中...", Toast.LENGTH_LONG).show();
			MyApplication.keepActivities = true;
			announceEnabled = false;
			
			//推送初始化
			if(PreferenceUtil.isPushEnabled(context)){
				// The map SDK is initialized only inside the push-enabled branch.
				SDKInitializer.initialize(getApplicationContext()); 	//地图包也需要初始化动作
				if (Logger.debugEnabled){
					JPushInterface.setDebugMode(true);	//设置开启日志,发布时请关闭日志  
				}
				JPushInterface.init(getApplicationContext());
				Logger.debug("Request", "MainAcitvity初始化");
			}
			
			LoginTask2 loginTask = new LoginTask2(MainActivity.this);
			loginTask.setShowDialog(false);
			loginTask.execute();
		}
		
		// The syncer starts syncing as soon as it is created; the unread count shown in the side
		// menu comes later, from updateMsgCenterBadge.
		msgCenterManager = new MsgSyncer(context);
		msgCenterManager.sync();		
		// already registered through MyApplication.registerActivity in MyActivityGroup.onCreate
		
		promotionTab.setToastLargeText("抢");
		// Sets the More tab's starting badge from the unread state in storage; ACTION_MORE_NEW
		// refreshes it the same way later.
		boolean moreNew = MyApplication.storage.hasUnread();
		moreTab.setToastVisible(moreNew);
		
		OldClientChecker oldChecker = new OldClientChecker(context);
		oldChecker.showUpgradePrompt();		//老旧版本提醒
		
		//推送初始化
		Intent msgService = new Intent(context, MsgService.class);
		msgService.setAction("com.ct.client.push.start");
		startService(msgService);
		// 9999 is the request code that onActivityResult uses for results meant for this push
		// dialog helper.
		pushHandler = new PushDialogHelper(this, 9999);
		// Dispatches on the launch intent's "type" extra. Each branch removes the extras it reads,
		// so the same values are not acted on again from this intent.
		String type = getIntent().getStringExtra("type");
		if(type != null){
			if(type.equals("push")){
				String id =  getIntent().getStringExtra("show_push_id");
				getIntent().removeExtra("show_push_id");
				if(id != null){
					PushMsgDatabase pushMsgStore = new PushMsgDatabase(context);
					PushMsgItem pushMsg = pushMsgStore.getMsgById(id);
					// Navigates only when the stored message exists and its link passes
					// isLinkLegal.
					if(pushMsg != null && pushMsg.isLinkLegal(context)){
						pushMsg.goTarget(MainActivity.this);
					}
				}
			}else if(type.equals("birthremind")){
				String birthdayname =  getIntent().getStringExtra("name");
				getIntent().removeExtra("name");
				if (birthdayname != null) {
					Intent intent = new Intent(context, BirthSendWishActivity.class);
					intent.putExtra("type", "notification");
					intent.putExtra("name", birthdayname);
					context.startActivity(intent);
				}
			}else if(type.equals("jPush")){				
				String msgType = getIntent().getStringExtra("MsgType");
				getIntent().removeExtra("MsgType");
				/*推送具体内容,在MainActivity进行处理*/
				if(msgType.equals("1")){
					String pushTitle = getIntent().getStringExtra("Title");
					String pushDetail = getIntent().getStringExtra("Content");
					String pushLinkType = getIntent().getStringExtra("AppId");
					String pushLink = getIntent().getStringExtra("ObjId");
					
					getIntent().removeExtra("Title");
					getIntent().removeExtra("Content");
					getIntent().removeExtra("AppId");
					getIntent().removeExtra("ObjId");
					
					AdItem notify = new AdItem();
					
					notify.setTitle(pushTitle);
					notify.setDetail(pushDetail);
					notify.setLinkType(pushLinkType);
					notify.setLink(pushLink);
					
					notify.goTarget(context);
				}else if(msgType.equals("2")){
					/*获取Intent中传递的数据*/
					String pushAppId = getIntent().getStringExtra("AppId");
					String pushObjId = getIntent().getStringExtra("ObjId");
					String pushWebcontent = getIntent().getStringExtra("Webcontent");
					final String pushTransferCode = getIntent().getStringExtra("TransferCode");
					final String pushPerParameter = getIntent().getStringExtra("PerParameter");
					final String pushThirdParameter = getIntent().getStringExtra("ThirdParameter");
					/*清空Intent中的数据*/
					getIntent().removeExtra("AppId");
					getIntent().removeExtra("ObjId");
					getIntent().removeExtra("Webcontent");
					getIntent().removeExtra("TransferCode");
					getIntent().removeExtra("PerParameter");
					getIntent().removeExtra("ThirdParameter");
					
					String window = "";
					try{
						JSONObject windowObject = new JSONObject();
						windowObject.put("AppID", pushAppId);
						windowObject.put("ObjID", pushObjId);
						windowObject.put("Webcontent", pushWebcontent);
						windowObject.put("TransferCode", pushTransferCode);
						windowObject.put("PerParameter", pushPerParameter);
						windowObject.put("ThirdParameter", pushThirdParameter);
						window = windowObject.toString();
					}catch(JSONException e){
						e.printStackTrace();
					}
					RouteTable jpushRouter = RouteTable.getInstance();
					
					// Flag "0" opens the mapped page directly and flag "1" goes through
					// openPageOrLogin; any other flag opens nothing.
					if(jpushRouter.getFlag(pushAppId).equals("0")){
						
						JpushJumpActivity.openCustomerPage(context, window, jpushRouter.getActivityName(pushAppId));
					}else if(jpushRouter.getFlag(pushAppId).equals("1")){
						
						JpushJumpActivity.openPageOrLogin(context, window, jpushRouter.getActivityName(pushAppId));
					}
				}
			}
		}

		ScreenParams screenParams = ScreenParams.getInstance(this);
		// The home overlay mask appears only when the screen is wider than 320: a width of 480
		// shows it, 320 does not.
		if(screenParams.screenWidth>320){
			MaskManager.showHomeMask(context);
		}
		
		//侧滑菜单
		initUserInfoManager();
		recommendManager = new RecommendManager(this);
		recommendManager.start();
		
		recommendManager.showWelcomeDialog();				//推荐窗口首次显示
		
		setupLayoutListener();
		
		// Starts the discount query; its callback decides the mall tab badge.
		requestAppConfig(context);
	}
	
	@Override
	protected void onResume() {
		// Runs before super.onResume on every resume, so the side-menu count and any pending
		// splash-screen link are handled each time the screen returns.
		updateMsgCenterBadge();
		//处理启动页传入的链接跳转
		handleWebStartLink();
		super.onResume();
	}
	
	private void initUserInfoManager(){
		//侧滑菜单用户状态管理
		userInfoManager = new SideMenuController(this);
	}

    /**
     * 启动指定的Activity，并用其界面替换内容区域
     */
	public void startLocalActivity(String id, Intent intent) {
		// The manager starts a new child or reuses the one already kept under this id. Its decor
		// view then replaces everything in the content frame, so only one child is ever visible.
		Window window = null;
		View decor = null;
		window = getLocalActivityManager().startActivity(id, intent);
		decor = window.getDecorView();

		contentContainer.removeAllViews();
		contentContainer.addView(decor);
		
		// Only the two home ids are tracked here, as the switch text plus a suffix: "上" for
		// HomeIconActivity and "下" for HomeGoActivity. Other tabs do their own tracking in
		// selectTab.
		if (!firstLaunch) {
			if ("HomeIconActivity".equals(id)) {
				TrackingHelper.trackNavBtnClick(homeSwitch.getText().toString() + "上");
			} else if ("HomeGoActivity".equals(id)) {
				TrackingHelper.trackNavBtnClick(homeSwitch.getText().toString() + "下");
			}
		}
		firstLaunch = false;
	}

	@Override
	protected void onDestroy() {
		// Stops ShareSDK, unregisters the receiver and disables the notice before exitApp ends the
		// application.
		ShareSDK.stopSDK(context);
		unregisterReceiver(actionReceiver);
		announcementNotice.disable();
		MyApplication.exitApp();
		super.onDestroy();
	}
	
	/**
	 * 子Activity结果返回，主界面响应
	 * <br>公共业务处理
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each request code sends the result back to the helper that started the child: 7777
		// notice, 8888 update, 9999 push.
		switch (requestCode) {
		case 7777:
			announcementNotice.onActivityResult(requestCode, resultCode, data);
			break;
		case 8888:
			clientUpdate.onActivityResult(requestCode, resultCode, data);
			break;
		case 9999:
			pushHandler.onActivityResult(requestCode, resultCode, data);
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// A single placeholder item makes the system offer a menu, so opening it reaches
		// onMenuOpened.
		menu.add("menu");
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		// Index 0 is highlighted only while the home tab is current; -1 highlights nothing.
		int highlight = (currentTabId == R.id.tab_home) ? 0 : -1;
		optionsMenuHelper = new SystemMenu(this, highlight);
		optionsMenuHelper.show();
		// Returning false stops the system menu from showing, so only the custom SystemMenu
		// appears.
		return false;
	}
	
	/**
	 * State 1 gives the bottom bar its "go" colours; 0 and any other value give the home look. The
	 * same state is passed to the four plain tabs.
	 */
	private void updateBottomBar(int state) {
		int bottomBg = R.drawable.home_bottom_tab_bg;
		int rootBackgroundColor;
		
		switch(state) {
		case 1:
			rootBackgroundColor = getResources().getColor(R.color.homeGoBg);
			bottomBg = R.drawable.go_bottom_tab_bg;
			break;
		case 0:
		default:
			rootBackgroundColor = getResources().getColor(R.color.homeBottomTabBg);
			bottomBg = R.drawable.home_bottom_tab_bg;
			break;
		}
		
		((View) bottomMenuContainer.getParent()).setBackgroundColor(rootBackgroundColor);
		bottomMenuContainer.setBackgroundResource(bottomBg);
		
		queryTab.setState(state);
		promotionTab.setState(state);
		mallTab.setState(state);
		moreTab.setState(state);
	}
	
	/** 重置tabs以突出首页开关 */
	private void resetTabs() {
		// The bar is redrawn with the home look while homeState stays 1. As a result the mask
		// image shows unselected, and a later tap on the home tab reopens HomeGoActivity.
		if (homeState != 0) {
			updateBottomBar(0);
			homeState = 1;
		}
		
		// Leaving home hides the switch and shows the mask image and title in its place; the
		// tab_home_mask case reverses this.
		homeSwitch.setVisibility(View.INVISIBLE);
		homeMaskImage.setVisibility(View.VISIBLE);
		homeMaskTitle.setVisibility(View.VISIBLE);
		
		homeMaskImage.setSelected(homeState == 0);
	}
	
	/**
	 * The target defaults to HomeIconActivity with HomeHuanActivity. It toggles only on a repeated
	 * tap of the home tab that did not come from the mask. Example: on home with state 0, the tap
	 * sets state 1 and opens HomeGoActivity; the next tap sets 0 and opens the default again.
	 * Arriving from another tab with state 1 keeps HomeGoActivity and does not toggle.
	 */
	private void updateHomeTabTarget() {
		homeTabState.activityId = "HomeIconActivity";
		homeTabState.activityClass = HomeHuanActivity.class;
		
		if ((currentTabId == R.id.tab_home) && !homeMaskShown) {
			if (homeState == 0) {
				homeState = 1;
				homeTabState.activityId = "HomeGoActivity";
				homeTabState.activityClass = HomeGoActivity.class;
				// Set only when switching into the "go" page; it is not cleared here when
				// switching back.
				MyApplication.mapEnabled = true;
			} else if (homeState == 1) {
				homeState = 0;
				homeTabState.activityClass = HomeHuanActivity.class;
			}
		} else if (homeState == 1) {
			homeTabState.activityId = "HomeGoActivity";
			homeTabState.activityClass = HomeGoActivity.class;
		}
	}
	
	private void selectTab(int tabId, boolean tracks) {
		// While tabSwitchEnabled is false, taps change nothing, and currentTabId keeps its old
		// value.
		if (!tabSwitchEnabled) return;
		
		homeMaskShown = false;
		
		switch (tabId) {
		// Every non-home case follows the same steps: reset the home area, select only its own
		// tab, start its child, show its guide mask when tracks is true, and track the tab title.
		case R.id.tab_promotion:
			resetTabs();
			homeSwitch.setSelected(false);
			queryTab.setSelected(false);
			promotionTab.setSelected(true);
			mallTab.setSelected(false);
			moreTab.setSelected(false);		
			
			startLocalActivity("PromotionActivity", new Intent(MainActivity.this, PromotionActivity.class));
			if (tracks) MaskManager.showPromoteMask(context);
			TrackingHelper.trackNavBtnClick(promotionTab.getTitle());
			closeQueryDrawer();
			break;
		// Unlike the other tabs, the query case does not close the self-service drawer.
		case R.id.tab_query:
			resetTabs();
			homeSwitch.setSelected(false);
			queryTab.setSelected(true);
			promotionTab.setSelected(false);
			mallTab.setSelected(false);
			moreTab.setSelected(false);
			
			startLocalActivity("QueryCatelogActivity", new Intent(MainActivity.this, QueryCatelogActivity.class));
			if (tracks) MaskManager.showSelfServiceMask(context);
			TrackingHelper.trackNavBtnClick(queryTab.getTitle());
			break;
		case R.id.tab_mall:
			resetTabs();
			homeSwitch.setSelected(false);
			queryTab.setSelected(false);
			promotionTab.setSelected(false);
			mallTab.setSelected(true);
			moreTab.setSelected(false);
			
			Intent intent = new Intent(MainActivity.this, ReChargeMainActivity.class);
			intent.putExtra("isBack", false);
			startLocalActivity("TianyiStoreTabActivity", intent);
			TrackingHelper.trackNavBtnClick(mallTab.getTitle());
			closeQueryDrawer();
			break;
		case R.id.tab_more:
			resetTabs();
			homeSwitch.setSelected(false);
			queryTab.setSelected(false);
			promotionTab.setSelected(false);
			mallTab.setSelected(false);
			moreTab.setSelected(true);
			startLocalActivity("MoreActivity", new Intent(MainActivity.this, MoreActivity.class));
			if (tracks) MaskManager.showMoreMask(context);
			TrackingHelper.trackNavBtnClick(moreTab.getTitle());
			closeQueryDrawer();
			break;
		// A tap on the mask swaps the switch back into view and rewrites tabId to tab_home. With
		// homeMaskShown set, the fall-through does not toggle the home page, and currentTabId ends
		// up as tab_home.
		case R.id.tab_home_mask:
			homeMaskShown = true;
			homeMaskImage.setVisibility(View.GONE);
			homeMaskTitle.setVisibility(View.GONE);
			homeSwitch.setVisibility(View.VISIBLE);
			tabId = R.id.tab_home;
		case R.id.tab_home:	//Fall through
			// Must run before updateBottomBar, because it can change homeState.
			updateHomeTabTarget();
			String homeActivityId = homeTabState.activityId;
			updateBottomBar(homeState);
				
			homeSwitch.setSelected(true);
			queryTab.setSelected(false);
			promotionTab.setSelected(false);
			mallTab.setSelected(false);
			moreTab.setSelected(false);
				
			startLocalActivity(homeActivityId, new Intent(MainActivity.this, (Class<?>) homeTabState.activityClass));
			closeQueryDrawer();
		}
		
		// Recorded only after the case has run, so updateHomeTabTarget always compares against the
		// tab that was current before this tap.
		currentTabId = tabId;
	}
	
	final void selectTabById(int id) {
		selectTab(id, true);
	}
	
	/**
	 * Any change of the switch's checked state selects home; if home is already current, that
	 * toggles between the two home pages.
	 */
	void onHomeSwitchChanged(CompoundButton buttonView, boolean isChecked) {
		selectTabById(R.id.tab_home);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean ret = true;
		
		// Back is handled on the down event only. A back ACTION_UP event falls to the last branch
		// and is passed to the superclass.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
			
			// Back is handled in order of priority: close the side menu, else clear the favourites
			// edit flag and tell listeners to refresh icons, else close the self-service drawer,
			// else let ExitHandler confirm leaving.
			if(userInfoManager != null && userInfoManager.isMenuOpen()) {
				userInfoManager.hideMenu();		//隐藏侧边菜单
			}else if (FavoriteManager.sFlag) {
				FavoriteManager.sFlag = false;
				Intent intent = new Intent();
				intent.setAction("ACTION_UPDATE_ICON"); 
				sendBroadcast(intent);
			}else if(QueryCatelogActivity.autoShowDrawer){
				Intent intent = new Intent();
				intent.setAction("ACTION_QUERYCATELOG_DRAWER"); 	//关闭自助服务抽屉
				sendBroadcast(intent);
			}else {
				ret = backKeyHandler.handleKeyEvent(event);	//主导航页退出确认框
			}
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
			// The menu key is reported unhandled for every action.
			ret = false;
		} else {
			try {
				ret = super.dispatchKeyEvent(event);
			} catch (Exception e) {}
		}
		
		return ret;
	}
	
	/**
	 * 返回首页设置Tab首页为选中
	 */
	public void returnToHome(){
		selectTabById(R.id.tab_home);
	}
	
	private void updateMsgCenterBadge() {
		int num = new MsgCenterDbHelper(context).getUnreadMsgCount();
		userInfoManager.setMessageCount(num);
	}
	
	/**
	 * activityClass is typed Object and cast to Class<?> when the home intent is built.
	 */
	class HomeTabState {
		String activityId;
		Object activityClass;
	}
	
	/**
	 * 设置主菜单Tab的Listener
	 * */
	public void setupLayoutListener() {
		// The listener is attached to the whole view tree through queryTab, so it runs on each
		// global layout pass.
		ViewTreeObserver vto = queryTab.getViewTreeObserver();
		MainLayoutListener mainLayoutListener = new MainLayoutListener(this);

        vto.addOnGlobalLayoutListener(mainLayoutListener);
	}

	/**
	 * Forwards check changes from the home switch to onHomeSwitchChanged.
	 */
	class MainCheckedListener implements CompoundButton.OnCheckedChangeListener {
		private MainActivity activity;
		
		MainCheckedListener(MainActivity activity) {	
			this.activity = activity;
		}
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			activity.onHomeSwitchChanged(buttonView, isChecked);
		}
	}
	
	boolean tabSwitchEnabled = true;	//此属性值直接控制Tab控件可否使用
	View.OnClickListener tabClickListener = new MainTabClickListener(this);
	/**
	 * 0 means no tab has been selected yet; this is what keeps the first home selection from
	 * toggling.
	 */
	int currentTabId = 0;
	
	/**
	 * 关闭自助服务抽屉
	 */
	private void closeQueryDrawer(){
		// Sends the close broadcast only when the drawer was set to show automatically.
		if(QueryCatelogActivity.autoShowDrawer){
			Intent intent = new Intent();
			intent.setAction("ACTION_QUERYCATELOG_DRAWER"); 	//关闭自助服务抽屉
			sendBroadcast(intent);
		}
	}

	private class ActionReceiver extends BroadcastReceiver {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			// Broadcasts without an action are dropped before any string comparison.
			if (intent == null || intent.getAction() == null) {
				return;
			}
			
			if (intent.getAction().equals("ACTION_ANNOUNCE_MENT")) {
				if(announceEnabled){
					announcementNotice.load();
				}
			} else if (intent.getAction().equals("ACTION_UPDATE_FLOW")) {

			} else if (intent.getAction().equals("ACTION_APP_UPDATE")) { // 检测到新版更新
				moreTab.setToastVisible(true);
			} else if (intent.getAction().equals("ACTION_MORE_NEW")) {	// 版本更新更新MORE键提示
				boolean moreNew = MyApplication.storage.hasUnread();
				moreTab.setToastVisible(moreNew);
			} else if (intent.getAction().equals("ACTION_QRYDISCOUNT")) {
				// A missing HASDISCOUNT extra counts as false and hides the large badge.
				boolean hasDiscount = intent.getBooleanExtra("HASDISCOUNT", false);
				if (hasDiscount) {
					mallTab.setToastLargeText("折");
				} else {
					mallTab.setToastLargeVisible(false);
				}

			} else if (intent.getAction().equals("ACTION_PUSH_MSG")) {
				PushMsgItem pushMsg = null;
				// The message comes as the MSG_DATA extra and is cast to PushMsgItem; if it is
				// absent, an error is logged and no dialog is shown.
				if(intent.hasExtra("MSG_DATA")){
					pushMsg = (PushMsgItem) intent.getExtras().get("MSG_DATA");
				}
				if(pushMsg == null){
					Logger.error(logTag ,"MainActivity ACTION_PUSH_MSG: 消息数据异常");
				}else{
					pushHandler.show(pushMsg);
				}
			} else if (intent.getAction().equals("ACTION_MAIN_HOME")) {
				selectTabById(R.id.tab_home);
			} else if (intent.getAction().equals("ACTION_SLIDING_TOGGLE")) {
				if(userInfoManager != null){
					userInfoManager.hideMenu();
				}	
			} else if (intent.getAction().equals("ACTION_SHOW_RECOMMENDDIALOG")) {
				recommendManager.showWelcomeDialog();
			}else if(intent.getAction().equals("ACTION_LOGIN_SUCC")){
				// On login, the side menu switches to the logged-in state and closes if it is
				// open.
				if(userInfoManager != null){
					userInfoManager.setLoginState(true);
					if(userInfoManager.isMenuOpen()){
						userInfoManager.hideMenu();
					}
				}
			}else if(intent.getAction().equals("ACTION_UPDATE_NAME")){
				if(userInfoManager != null){
					String userName = MyApplication.communicationManager.custName;
					userInfoManager.setWelcomeName(userName);
				}
			}else if(intent.getAction().equals("ACTION_RCMMD_CFG")){
				if(userInfoManager != null){
					userInfoManager.showToast(MyApplication.communicationManager.recommendConfig.content);
				}
			}else if(intent.getAction().equals("ACTION_SET_DISCOUNT")){
				mallTab.setToastLargeText("折");
			}else if(intent.getAction().equals("ACTION_MSG_CENTER")){
				updateMsgCenterBadge();
			}else if("ACTION_GET_USER_IMAGE_URL_SUCCESS".equals(intent.getAction())){
				if(userInfoManager != null){
					userInfoManager.loadUserHead();
				}
			}else if("ACTION_UP_LOAD_USER_ICON".equals(intent.getAction())){
				if(userInfoManager != null){
					userInfoManager.setHeadBitmap();
				}
			}else if ("ACTION_UPDATE_4GLEVEL".equals(intent.getAction())) {
				userInfoManager.refreshLevel();
			}else if ("ACTION_UPDATE_VIPLEVEL".equals(intent.getAction())) {
				userInfoManager.releaseLevel();
			}
		}
	}
    
	/**
	 * Asks for discount data with a fixed shop id and type; QryDiscountCallback receives the
	 * answer.
	 */
	private void requestAppConfig(Context context){
		QryDiscountTask qryDiscountTask = new QryDiscountTask(context);
		qryDiscountTask.setShopId("20002");
		qryDiscountTask.setType("101");
		qryDiscountTask.setCallback(new QryDiscountCallback(MainActivity.this));
		qryDiscountTask.execute("");
	}
	

	/****************************** 【应用启动】和【页面跳转】信息 ******************************/
	private void handleWebStartLink(){
		Logger.info(logTag, "goWebStartPage ; SplashActivity.WEBSTART_LINKTYPE = "+ SplashActivity.linkType
					+"; SplashActivity.WEBSTART_LINK = "+SplashActivity.link
					+"; SplashActivity.WEBSTART_BACKURL = "+SplashActivity.backUrl);
		//处理返回链接
		if(Toolkits.isNullString(SplashActivity.linkType) &&
				Toolkits.isNullString(SplashActivity.link) &&
				!Toolkits.isNullString(SplashActivity.backUrl)){
			CommonLinkItem blockItem = new CommonLinkItem();
			blockItem.setLinkType("2");
			blockItem.setLink(SplashActivity.backUrl);
			blockItem.goTarget(context);
			SplashActivity.backUrl = "";
		}
		//处理新页面跳转
		if(!Toolkits.isNullString(SplashActivity.linkType) &&
				!Toolkits.isNullString(SplashActivity.link)){
			CommonLinkItem blockItem = new CommonLinkItem();
			blockItem.setLinkType(SplashActivity.linkType);
			blockItem.setLink(SplashActivity.link);
			blockItem.goTarget(context);
			SplashActivity.linkType ="";
			SplashActivity.link = "";
		}
	}
    
}
