/*
 * Hosts the main screen: a bottom tab bar whose tabs swap fragments inside one content container,
 * with two home pages (HomeFragment and HomeGoFragment) chosen by a switch, and a tab layout that
 * changes with login state. onCreate registers a broadcast receiver, handles notification extras,
 * the first-run guide, the update check and ads, then selects the home tab. setCurrentTab updates
 * the tab selection and home state and then calls showFragment, which hides every created fragment
 * and adds or shows the requested one in a single transaction. The fields homeState, currentTabId
 * and currentFragment must stay in step. refreshMainState clears them through removeFragments so
 * the next selection builds fresh fragments.
 */
package com.zentarel.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.ct.client.birthremind.BirthSendWishActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.common.MyFragmentActivity;
import com.ct.client.common.MaskHelper;
import com.ct.client.common.Logger;
import com.ct.client.common.OldAppDetector;
import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.TrackingHelper;
import com.ct.client.common.util.AppInfo2;
import com.ct.client.common.util.DeviceInfo;
import com.ct.client.common.flow.ExitHandler;
import com.ct.client.common.util.StringUtils;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.task.SplashLoginTask;
import com.ct.client.communication.task.QryDiscountTask;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.communication.response.model.CommonLinkItem;
import com.ct.client.communication.response.model.PushMsgItem;
import com.ct.client.homepage.HomeFragment;
import com.ct.client.homepage.HomeGoFragment;
import com.ct.client.kefu.push.JpushJumpActivity;
import com.ct.client.kefu.push.RouteTable;
import com.ct.client.myinfo.msgcenter.MsgCenterDbHelper;
import com.ct.client.myinfo.msgcenter.MsgListLoader;
import com.ct.client.promotion.PromotionFragment;
import com.ct.client.promotion.PromotionNavigator;
import com.ct.client.push.MsgService;
import com.ct.client.push.PushDialogHelper;
import com.ct.client.push.PushMsgDatabase;
import com.ct.client.recharge.ServiceTokenCallback;
import com.ct.client.recharge.FlowChargeFragment;
import com.ct.client.recharge.RechargeMainFragment;
import com.ct.client.recommend.RecommendDialogLauncher;
import com.ct.client.selfservice2.QueryCatelogFragment;
import com.ct.client.sidemenu.HomeSideMenu;
import com.ct.client.update.ClientUpdate;
import com.ct.client.widget.SwitchButton;
import com.ct.client.widget.TabWidgetItem;
import com.ct.client.widget.item.ShortcutManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main activity of the client application.
 */
public class MainActivity extends MyFragmentActivity {

    /**
     * Static, so it outlives this instance. It is replaced both by the startup update check and by
     * the ACTION_RUN_UPDATE broadcast, and onActivityResult forwards request code 8888 to
     * whichever instance was assigned last.
     */
    public static ClientUpdate updater;
    public static MsgListLoader msgCenter;
    Context context=this;

    private static final String PAGE_HOME_HUAN = "HomeHuanFragment";
    private static final String PAGE_HOME_GO = "HomeGoFragment";
    private static final String PAGE_QUERY = "QueryCatelogFragmemt";
    private static final String PAGE_PROMOTION = "PromotionFragment";
    private static final String PAGE_RECHARGE = "ReChargeMainFragment";
    private static final String PAGE_MORE = "MoreFragment";
    private static final String PAGE_MY_PROMOTION = "MyPromotionFragment";
    
    /**
     * Static flag that stays true until the home branch of setCurrentTab finishes once. Because
     * showFragment runs before it is cleared, the first home display is not reported by
     * trackNavBtnClick.
     */
    public static boolean firstLaunch=true;
    /**
     * Cleared in the once-per-process startup branch of onCreate. While it is false,
     * ACTION_ANNOUNCE_MENT broadcasts are ignored by this instance.
     */
    private boolean announceEnabled=true;
    /**
     * Set to false when the user guide is launched, which also skips the automatic update check in
     * the same onCreate.
     */
    private boolean showUserGuide = true;
    private ActionReceiver actionReceiver=new ActionReceiver();
    
    private SystemMenuDialog menuPopup;
    
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    
    /**
     * Scratch holder written by updateHomeFragmentState. setCurrentTab reads its tag to pick the
     * home page to show.
     */
    private FragmentSlot fragmentSlot=new FragmentSlot();

    private HomeFragment homeHuanFragment;
    private HomeGoFragment homeGoFragment;
    /**
     * 0 means the HomeFragment page and 1 means the HomeGoFragment page. It is flipped only by
     * updateHomeFragmentState, and updateTabColors takes it as its style index.
     */
    private int homeState=0;
    /**
     * True while the home tab is entered through the mask view, so updateHomeFragmentState keeps
     * the current home page instead of flipping it.
     */
    boolean homeLocked=false;
    private QueryCatelogFragment queryFragment;
    private PromotionFragment promotionFragment;
    private RechargeMainFragment rechargeFragment;
    private MoreFragment moreFragment;
    
    HomeSideMenu slidingMenu;
    
    public AnnouncementDialog announceManager;
    
    private LocalBroadcastManager localBroadcastManager;
    
    private SwitchButton homeSwitch;
    private ImageView homeMask;
    private RecommendDialogLauncher recommendDialog;
    TabWidgetItem queryTab;
    private TabWidgetItem promotionTab;
    private TabWidgetItem mallTab;
    private TabWidgetItem moreTab;
    private TabWidgetItem homeMaskTitle;
    private TabWidgetItem homePlaceholderTab;
    
    private LinearLayout bottomMenuContainer;
    
    /**
     * Holds the resource id of the selected tab. It is never tab_home_mask, because setCurrentTab
     * rewrites that id to tab_home before storing it.
     */
    int currentTabId=0;
    /**
     * When false, setCurrentTab ignores every request and leaves the selection unchanged.
     */
    boolean tabSwitchEnabled=true;
    /**
     * Tag of the fragment now shown. Setting it to an empty string makes the next showFragment
     * call rebuild the transaction even for the same tag.
     */
    private String currentFragment="";

    private PushDialogHelper pushHandler;
    private ExitHandler keyHandler; 
    View.OnClickListener tabClickListener=new MainClickListener(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, because window features cannot be requested once content
        // has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);

        localBroadcastManager=LocalBroadcastManager.getInstance(this);
        // The receiver is registered with the context, not with localBroadcastManager, so these
        // actions arrive through sendBroadcast. onDestroy unregisters it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_LOGIN_SUCC");
        filter.addAction("ACTION_ANNOUNCE_MENT");
        filter.addAction("ACTION_UPDATE_FLOW");
        filter.addAction("ACTION_APP_UPDATE");
        filter.addAction("ACTION_QRYDISCOUNT");
        filter.addAction("ACTION_MORE_NEW");
        filter.addAction("ACTION_PUSH_MSG");
        filter.addAction("ACTION_MAIN_HOME");
        filter.addAction("ACTION_SHOW_RECOMMENDDIALOG");
        filter.addAction("ACTION_SLIDING_TOGGLE");
        filter.addAction("ACTION_UPDATE_NAME");
        filter.addAction("ACTION_RCMMD_CFG");
        filter.addAction("ACTION_AWARD_TIME");
        filter.addAction("ACTION_SET_DISCOUNT");
        filter.addAction("ACTION_MSG_CENTER");
        filter.addAction("ACTION_GET_USER_IMAGE_URL_SUCCESS");
        filter.addAction("ACTION_UP_LOAD_USER_ICON");
        filter.addAction("ACTION_UPDATE_VIPLEVEL");
        filter.addAction("ACTION_UPDATE_4GLEVEL");
        filter.addAction("ACTION_RUN_UPDATE");
        filter.addAction("ACTION_QUERYMYPROMOTIONMENU_READY");
        registerReceiver(actionReceiver, filter);
        ShareSDK.initSDK(context);
        keyHandler=new ExitHandler(this);
        bottomMenuContainer=(LinearLayout)findViewById(R.id.mainActivityBottomMenuContainer);
        homeMask=(ImageView)findViewById(R.id.tab_home_mask);
        homeMaskTitle=(TabWidgetItem)findViewById(R.id.tab_home_mask_title);
        homeSwitch=(SwitchButton)findViewById(R.id.tab_home);
        promotionTab=(TabWidgetItem)findViewById(R.id.tab_promotion);
        queryTab=(TabWidgetItem)findViewById(R.id.tab_query);
        mallTab = (TabWidgetItem) findViewById(R.id.tab_mall);
        moreTab=(TabWidgetItem)findViewById(R.id.tab_more);
        homePlaceholderTab=(TabWidgetItem)findViewById(R.id.tabHomePlaceHolder);
        
        // Runs once per process: MyApplication.keepActivities is set to true here, so later
        // instances of this activity skip tracking setup, push init and the silent splash login.
        if(!MyApplication.keepActivities){
            MyApplication.loggedOut=true;
            TrackingHelper.configureAppMeasurement(MainActivity.this,AppInfo2.getTrackingId(context));
            MyApplication.keepActivities=true;
            // Only this first instance ignores announcement broadcasts; instances created later
            // keep the default true.
            announceEnabled=false;
            
            //极光推送的开启
            if(PreferenceUtil.isPushEnabled(context)){
        		if (Logger.debugEnabled) {
        			// DEBUG模式打开
        			JPushInterface.setDebugMode(true);
        		}
        		// 初始化极光推送
        		JPushInterface.init(getApplicationContext());
        		Logger.debug("Request","MainAcitvity初始化");
        	}
            
            // Login runs without a loading indicator so the home screen stays usable while it
            // completes.
            SplashLoginTask task=new SplashLoginTask(this);
            task.setShowLoading(false);
            task.start();
            
        }
        
        // The message service is started on every creation, not only in the once-per-process
        // branch.
        Intent msgIntent = new Intent(context, MsgService.class);
		msgIntent.setAction("com.ct.client.push.start");
		startService(msgIntent);
		
        // The 9999 passed here is the request code that onActivityResult routes back to
        // pushHandler.
        pushHandler=new PushDialogHelper(this,9999);
        
        // The "type" extra selects how the launching notification is handled: "push" for a stored
        // local push, "birthremind" for a birthday reminder, "jPush" for a JPush message. Any
        // other value or null skips this block.
        String notice =getIntent().getStringExtra("type");
        String push_id,name = null;
        //PushMsgItem本地推送的消息参数
        if(notice != null){
        	if(notice.equals("push")){
        		//点击本地推送后从数据库查询出推送消息加以处理
        		push_id=getIntent().getStringExtra("show_push_id");
        		// Each extra is removed once read, so the same notification is not handled again
        		// if this intent is read later.
        		getIntent().removeExtra("show_push_id");
        		if(push_id !=null){
        			PushMsgDatabase pushMsgDb=new PushMsgDatabase(context);
		        	PushMsgItem pushItem= pushMsgDb.getMsgById(push_id);
		        	// The stored message opens its target only if it exists in the local database
		        	// and isLinkLegal accepts its link.
		        	if(pushItem != null && pushItem.isLinkLegal(context)){
			        	pushItem.goTarget(MainActivity.this);
			        }
        		}
        	}	else if(notice.equals("birthremind")) {
        		name = getIntent().getStringExtra("name");
        		getIntent().removeExtra("name");
        		if(name != null){
            		Intent intent = new Intent(context, BirthSendWishActivity.class);
            		intent.putExtra("type", "notification");
        			intent.putExtra("name", name);
    				context.startActivity(intent);
            	}
        	} else if(notice.equals("jPush")) {
        		String MsgType = getIntent().getStringExtra("MsgType");
        		getIntent().removeExtra("MsgType");
        		// MsgType "1" opens a plain link: AppId becomes the link type and ObjId the link,
        		// both wrapped in an AdItem. MsgType "2" forwards all fields as JSON to a page
        		// looked up in RouteTable.
        		if(MsgType.equals("1")){
        			String Title = getIntent().getStringExtra("Title");
        			String Content = getIntent().getStringExtra("Content");
        			String LinkType = getIntent().getStringExtra("AppId");
        			String Link = getIntent().getStringExtra("ObjId");
        			getIntent().removeExtra("Title");
        			getIntent().removeExtra("Content");
        			getIntent().removeExtra("AppId");
        			getIntent().removeExtra("ObjId");
        			AdItem push = new AdItem();
        			push.setTitle(Title);
        			push.setDetail(Content);
        			push.setLinkType(LinkType);
        			push.setLink(Link);
        			push.goTarget(context);
        		} else if(MsgType.equals("2")){
        				String AppId = getIntent().getStringExtra("AppId");
        				String ObjId = getIntent().getStringExtra("ObjId");
        				String Webcontent = getIntent().getStringExtra("Webcontent");
        				String appClassName = getIntent().getStringExtra("AppClassName");
        				String TransferCode = getIntent().getStringExtra("TransferCode");
        				String PerParameter = getIntent().getStringExtra("PerParameter");
        				String ThirdParameter = getIntent().getStringExtra("ThirdParameter");
        				getIntent().removeExtra("AppId");
        				getIntent().removeExtra("ObjId");
        				getIntent().removeExtra("Webcontent");
        				getIntent().removeExtra("AppClassName");
        				getIntent().removeExtra("TransferCode");
        				getIntent().removeExtra("PerParameter");
        				getIntent().removeExtra("ThirdParameter");
        				// If building the JSON throws, the exception is printed and the empty
        				// string is passed on to the route below.
        				String jsonstr = "";
        				
        				try {
    						JSONObject js = new JSONObject();
    						js.put("AppID", AppId);
    						js.put("ObjID", ObjId);
    						js.put("Webcontent", Webcontent);
    						js.put("appClassName", appClassName);
    						js.put("TransferCode", TransferCode);
    						js.put("PerParameter", PerParameter);
    						js.put("ThirdParameter", ThirdParameter);
    						if (AppId.equals("056")) { //限制 代表 go服务
    							js.put("WebHeadName", "欢 GO");
    						}
    						jsonstr = js.toString();
    					} catch (JSONException e) {
    						e.printStackTrace();
						}
        				RouteTable routeTable = RouteTable.getInstance();
        				// The RouteTable flag for AppId chooses the opener: "0" opens the customer
        				// page directly, "1" opens the page or asks the user to log in first. Any
        				// other flag shows an error toast instead.
        				if(routeTable.getFlag(AppId).equals("0")){
        					JpushJumpActivity.openCustomerPage(context, jsonstr, routeTable.getActivityName(AppId));
        				}else if(routeTable.getFlag(AppId).equals("1")){
        					JpushJumpActivity.openPageOrLogin(context, jsonstr, routeTable.getActivityName(AppId));
        				}else{
        					ToastUtil.show(context, "推送数据异常:客服页面不存在");
        				}        			
        		}
        	}
        }
        
        // 显示用户导航
        if(PreferenceUtil.isShowGuide(context)){
        	MyApplication.firstRun=true;
        	showUserGuide=false;
        	PreferenceUtil.setShowGuide(context, false);
        	startActivity(new Intent(context,UserGuideActivity.class));
        }
        
        // The interceptor and the checked-change listener both act on the home switch. The click
        // listener is shared by the mask and by every tab.
        homeSwitch.setOnCheckedChangeListener(new MainTabCheckedListener(this));
        homeSwitch.setInterceptor(new MainTabSwitchListener(this));
        homeMask.setOnClickListener(tabClickListener);
        homeSwitch.setOnClickListener(tabClickListener);
        queryTab.setOnClickListener(tabClickListener);
        promotionTab.setOnClickListener(tabClickListener);
        mallTab.setOnClickListener(tabClickListener);
        moreTab.setOnClickListener(tabClickListener);
      
        // The 7777 passed here is the request code that onActivityResult routes back to
        // announceManager.
        announceManager=new AnnouncementDialog(context,7777);
        //检测版本更新
        if(MyApplication.netCheckEnabled && showUserGuide){
            updater=new ClientUpdate(context);
            updater.setManualCheck(false);
            updater.checkUpdate();
        }
        new OldAppDetector(context).promptUninstallOld();
        
        recommendDialog=new RecommendDialogLauncher(this);
        
        // Users who are logged out or only temporarily logged in get the recommend dialog and the
        // discount ads. A full login skips both.
        if(!MyApplication.commManager.isLoggedIn()||MyApplication.commManager.tempLogin){
	        recommendDialog.launchIfNeeded();
	        loadAds(context);
	        
        }        
        msgCenter=new MsgListLoader(context);
        msgCenter.load();
        initPromotionData();
        setupTabLayoutListener();
        
    	updateBottomTabs();
    	
    	// MainUploadTask is posted once, 20*1000 = 20000 ms after creation.
    	if(MyApplication.whaleEnabled){
        	handler.postDelayed(delayedRunnable, 20*1000);
        }
        
        // slidingMenu must exist before onResume, because refreshMsgBadge calls it without a null
        // check. fragmentManager must exist before setCurrentTab, because showFragment opens a
        // transaction on it.
        slidingMenu=new HomeSideMenu(this);
        fragmentManager=getSupportFragmentManager();
        setCurrentTab(R.id.tab_home);
        
        MyApplication.xiaohaoModel.requestMainInfo();
    }
    
    /**
     * Rebuilds the screen after a login-state change. It refreshes the side menu and tab layout,
     * removes every fragment, and clears currentFragment so the chosen tab is recreated from
     * scratch.
     */
    public void refreshMainState(){
        
        if(slidingMenu!=null){
        	slidingMenu.setLoggedIn(MyApplication.commManager.isLoggedIn());
            slidingMenu.reloadMenu();
            if(slidingMenu.isMenuShowing()){
                slidingMenu.refreshMenu();
            }
        }
        updateBottomTabs();
        hideFragments(transaction);
        removeFragments();
        currentFragment="";
        
        //选择页面
        if(currentTabId==R.id.tab_home){
            if(homeState==0){
                showFragment(PAGE_HOME_HUAN);
            }else{
                homeSwitch.toggle();
            }
        }else{
            if(homeState==0){
                setCurrentTab(R.id.tab_home_mask);
            }else{
                setCurrentTab(R.id.tab_home_mask);
                homeSwitch.toggle();
            }
        }
        
    }
    
    /**
     * A full, non-temporary login shows three tabs (promotion, home placeholder, more) and hides
     * query and mall. Otherwise five tabs are shown. Views are removed and added again, so the
     * order shown here is the order on screen.
     */
    private void updateBottomTabs(){
    	if (MyApplication.commManager.isLoggedIn()&&!MyApplication.commManager.tempLogin) {
    		bottomMenuContainer.removeAllViews();
        	bottomMenuContainer.addView(promotionTab);
        	bottomMenuContainer.addView(homePlaceholderTab);
        	bottomMenuContainer.addView(moreTab);
        	queryTab.setVisibility(View.GONE);
            mallTab.setVisibility(View.GONE);
            // A hidden tab cannot stay selected, so a logged-in user on query or mall is moved to
            // the home tab.
            if(currentTabId==R.id.tab_query||currentTabId==R.id.tab_mall){
            	setCurrentTab(R.id.tab_home);
            }
		} else {
			bottomMenuContainer.removeAllViews();
        	bottomMenuContainer.addView(queryTab);
        	bottomMenuContainer.addView(mallTab);
        	bottomMenuContainer.addView(homePlaceholderTab);
        	bottomMenuContainer.addView(promotionTab);
        	bottomMenuContainer.addView(moreTab);
        	queryTab.setVisibility(View.VISIBLE);
            mallTab.setVisibility(View.VISIBLE);
		}
        
    }

	@Override
    protected void onResume(){
		// The inherited trackOnResume flag is cleared before super.onResume(). Each resume also
		// recounts unread messages and opens any link left by SplashActivity.
		trackOnResume=false;
        refreshMsgBadge();
        handleWebStart();
        super.onResume();
    }

	@Override
    public void onDestroy() {
    	Logger.info("MainActivity", "onDestroy");
        ShareSDK.stopSDK(context);
        // Pairs with the registerReceiver call in onCreate. Leaving the receiver registered would
        // leak this activity.
        unregisterReceiver(actionReceiver);
        announceManager.disable();
        MyApplication.exitApp();
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 7777 and 9999 match the codes given to announceManager and pushHandler in
        // onCreate, and 8888 goes to the static updater. A result for request code -1 switches the
        // home tab back to the HomeFragment page.
        switch(requestCode){
            case 7777:
                announceManager.onConfirmResult(requestCode,resultCode,data);
                break;
            case 8888:
                updater.onActivityResult(requestCode,resultCode,data);
                break;
            case 9999:
                pushHandler.onActivityResult(requestCode, resultCode, data);
                break;
            case -1:
            	toggleHomeHuan();
            	break;
        }
        
        // The recharge constants are compared with resultCode. The chosen contact's "phonenum" and
        // "name" extras go to the live ServiceTokenCallback or FlowChargeFragment instance.
        if(RechargeMainFragment.REQUEST_CALL_RECHARGE == resultCode){
        	ServiceTokenCallback.peekInstance().
        		setPhoneNumber(data.getStringExtra("phonenum"), data.getStringExtra("name"));
        }else 
        	if(RechargeMainFragment.REQUEST_FLOW_RECHARGE == resultCode){
        	FlowChargeFragment.peekInstance().
            	setPhoneNumber(data.getStringExtra("phonenum"), data.getStringExtra("name"));
        }
        
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // At least one item is needed for the menu key to reach onMenuOpened, which shows the
        // custom dialog instead.
        menu.add("menu");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // The dialog type is 0 on the home tab and -1 on every other tab. Returning false keeps
        // the system menu from opening.
        int type=-1;
        if(currentTabId==R.id.tab_home){
            type=0;
        }
        menuPopup=new SystemMenuDialog(this,type);
        menuPopup.show();
        return false;
    }

    /**
     * 改变底部选项卡的背景和状态
     */
    private void updateTabColors(int state){
    	// State 0 uses the home drawable and state 1 the HomeGoFragment drawable. Any other value
    	// keeps the home drawable. The bar's parent always gets homeBottomTabBg, and each tab item
    	// receives the same state for its own styling.
    	Resources res=getResources();
        int bgColor=res.getColor(R.color.homeBottomTabBg);
    	int resId=R.drawable.home_bottom_tab_bg;
        switch(state){
        	case 0:
            	resId=R.drawable.home_bottom_tab_bg;
    		break;
    		case 1:
            	resId=R.drawable.go_bottom_tab_bg;
    		break;
    	}
    	final View view=(View)bottomMenuContainer.getParent();
        view.setBackgroundColor(bgColor);
    	bottomMenuContainer.setBackgroundResource(resId);
        queryTab.setState(state);
        promotionTab.setState(state);
        mallTab.setState(state);
        moreTab.setState(state);
    }

    /**
     * 帮助从欢GO页面回退到首页
     */
    private void resetHomeSwitch(){
        // Leaving the home tab restores the default bar colours if the HomeGoFragment page was
        // active. The switch is hidden behind the mask, which appears selected only when homeState
        // is 0.
        if(homeState!=0){
        	updateTabColors(0);
            homeState=1;
        }
        homeSwitch.setVisibility(View.INVISIBLE);
        homeMask.setVisibility(View.VISIBLE);
        homeMaskTitle.setVisibility(View.VISIBLE);
        homeMask.setSelected(homeState==0);
    }
    
    
    /**
     * Sets fragmentSlot for the home tab. Tapping home while already on it, and not locked, flips
     * the page: state 0 becomes 1 with the PAGE_HOME_GO tag, and state 1 becomes 0 with the
     * PAGE_HOME_HUAN tag. Coming from another tab or through the mask keeps homeState, and only
     * picks the PAGE_HOME_GO tag when it is 1.
     */
    private void updateHomeFragmentState() {
    	fragmentSlot.tag=PAGE_HOME_HUAN;
        fragmentSlot.fragmentClass=HomeFragment.class;
    	
    	if (currentTabId == R.id.tab_home && !homeLocked) {
            if (homeState == 0) {
            	homeState=1;
                fragmentSlot.tag=PAGE_HOME_GO;
                fragmentSlot.fragmentClass=HomeGoFragment.class;
                // Enables the map flag whenever the HomeGoFragment page is chosen by the flip.
                MyApplication.mapEnabled=true;
            } else if (homeState == 1) {
            	homeState=0;
                fragmentSlot.fragmentClass=HomeFragment.class;
            }
        } else {
        	if (homeState == 1) {
                fragmentSlot.tag=PAGE_HOME_GO;
                fragmentSlot.fragmentClass=HomeGoFragment.class;
            }
        }
    }

    /**
     * 各个模块需要选择某个主tab页面时调用
     * @param id
     */
    public void setCurrentTab(int id){
        // Public entry point. It always asks for the guide mask of the selected tab to be shown.
        setCurrentTab(id,true);
    }

    /**
     * 切换底部选项卡，resetFragment为true时显示对应的引导遮罩
     * @param id
     */
    private void setCurrentTab(int id,boolean resetFragment){
        String tag=null;
        if(tabSwitchEnabled){
            homeLocked=false;
            switch(id){
                // No break here on purpose: the mask case swaps the mask for the real switch and
                // locks the home state, then falls through to the normal home handling.
                case R.id.tab_home_mask:   			
                	homeLocked=true;
                    homeMask.setVisibility(View.GONE);
                    homeMaskTitle.setVisibility(View.GONE);
                    homeSwitch.setVisibility(View.VISIBLE);
                case R.id.tab_home:
                	// The id is rewritten so currentTabId records tab_home, whichever of the two
                	// home ids was passed in.
                	id=R.id.tab_home;
                	updateHomeFragmentState();
                    tag=fragmentSlot.tag;
                    updateTabColors(homeState);
                	homeSwitch.setSelected(true);
                    queryTab.setSelected(false);
                    promotionTab.setSelected(false);
                    mallTab.setSelected(false);
                    moreTab.setSelected(false);
                    if(tag.equals(PAGE_HOME_GO)){
                        showFragment(PAGE_HOME_GO);
                    }else{
                        showFragment(PAGE_HOME_HUAN);
                    }
                    firstLaunch=false;
                    closeCatelogDrawer();
                    break;
                case R.id.tab_promotion:
                	// Each non-home tab acts only if it is visible in the current layout. A hidden
                	// tab returns early, leaving currentTabId and the selection unchanged.
                	if(promotionTab.getVisibility()==View.VISIBLE){
	                	resetHomeSwitch();
	                    homeSwitch.setSelected(false);
	                    queryTab.setSelected(false);
	                    promotionTab.setSelected(true);
	                    mallTab.setSelected(false);
	                    moreTab.setSelected(false);
	                    // The promotion tab shows the PAGE_MY_PROMOTION tag. That tag and
	                    // PAGE_PROMOTION share the same promotionFragment instance.
	                    showFragment(PAGE_MY_PROMOTION);
	                    if(resetFragment){
	                        MaskHelper.showPromoteMask(context);
	                    }
	                    TrackingHelper.trackNavBtnClick(promotionTab.getTitle().toString());
	                    closeCatelogDrawer();
                	}else{
                		return;
                	}
                    
                    break;
                case R.id.tab_query:
                	if(queryTab.getVisibility()==View.VISIBLE){
	                	resetHomeSwitch();
	                    homeSwitch.setSelected(false);
	                    queryTab.setSelected(true);
	                    promotionTab.setSelected(false);
	                    mallTab.setSelected(false);
	                    moreTab.setSelected(false);
	                    showFragment(PAGE_QUERY);
	                    if(resetFragment){
	                        MaskHelper.showSelfServiceMask(context);
	                    }
	                    TrackingHelper.trackNavBtnClick(queryTab.getTitle().toString());
	                    // The query tab sends ACTION_ONCLICK_MAIN_TAB_QUERY and does not close the
	                    // catalogue drawer, unlike the other tabs.
	                    broadcastQueryTab();
                	}else{
                		return;
                	}
                    break;
                case R.id.tab_mall: 
                	if(mallTab.getVisibility()==View.VISIBLE){
	                	resetHomeSwitch();
	                    homeSwitch.setSelected(false);
	                    queryTab.setSelected(false);
	                    promotionTab.setSelected(false);
	                    mallTab.setSelected(true);
	                    moreTab.setSelected(false);
	                    showFragment(PAGE_RECHARGE);
	                    if(resetFragment){
	                        MaskHelper.showRechargeMask(context);
	                    }
	                    TrackingHelper.trackNavBtnClick(mallTab.getTitle().toString());
	                    closeCatelogDrawer();
					  }else{
		                  return;
					  }
                    break;
                case R.id.tab_more:
                	if(moreTab.getVisibility()==View.VISIBLE){
		                resetHomeSwitch();
		                homeSwitch.setSelected(false);
		                queryTab.setSelected(false);
		                promotionTab.setSelected(false);
		                mallTab.setSelected(false);
		                moreTab.setSelected(true);
		                showFragment(PAGE_MORE);
		                if(resetFragment){
		                    MaskHelper.showMoreMask(context);
		                }
		                TrackingHelper.trackNavBtnClick(moreTab.getTitle().toString());
		                closeCatelogDrawer();
                	}else{
                		return;
                	}
                    break;
            }
            currentTabId=id;
        }
    }
    
    
    private void showFragment(String tag){
    	// Tags are compared by reference. Callers pass the PAGE_ constants, so asking again for
    	// the fragment already shown skips the transaction.
    	if(currentFragment!=tag){
            transaction=fragmentManager.beginTransaction();
            // Every existing fragment is hidden first, so only the requested one is visible when
            // the transaction commits.
            hideFragments(transaction);
            if(tag.equals(PAGE_HOME_HUAN)){
                // Each fragment is created lazily on first request and added to R.id.content.
                // Later requests only show it, so its state survives tab switches until
                // removeFragments clears it.
                if(homeHuanFragment==null){
                    homeHuanFragment=new HomeFragment(); 
                    homeHuanFragment.pageStatEnabled=true;
                    transaction.add(R.id.content,homeHuanFragment);
                }else{
                    transaction.show(homeHuanFragment);
                }
                if(!firstLaunch){
                    // The home pages are tracked by the switch text plus a suffix telling the two
                    // pages apart. This is skipped while firstLaunch is still true.
                    TrackingHelper.trackNavBtnClick(homeSwitch.getText().toString()+"-上");
                }
            }
            if(tag.equals(PAGE_HOME_GO)){
                if(homeGoFragment==null){
                    homeGoFragment=new HomeGoFragment();
					homeGoFragment.pageStatEnabled=true;
                    transaction.add(R.id.content,homeGoFragment);
                }else{
                    transaction.show(homeGoFragment);
                }
                if(!firstLaunch){
                    TrackingHelper.trackNavBtnClick(homeSwitch.getText().toString()+"-下");
                }
            }
            if(tag.equals(PAGE_PROMOTION)){
                if(promotionFragment==null){
                	promotionFragment=new PromotionFragment();
	               promotionFragment.pageStatEnabled=true;
                    transaction.add(R.id.content,promotionFragment);
                }else{
                    transaction.show(promotionFragment);
                }
            }
            if(tag.equals(PAGE_RECHARGE)){
                if(rechargeFragment==null){
                	rechargeFragment=new RechargeMainFragment();
                	// Marks the intent "isBack" false when the recharge fragment is first created.
                	MainActivity.this.getIntent().putExtra("isBack", false);
    			    rechargeFragment.pageStatEnabled=true;
                    transaction.add(R.id.content,rechargeFragment);
                }else{
                    transaction.show(rechargeFragment);
                }
            }
            if(tag.equals(PAGE_MORE)){
                if(moreFragment==null){
                	moreFragment=new MoreFragment();
                	moreFragment.pageStatEnabled=true;
                    transaction.add(R.id.content,moreFragment);
                }else{
                    transaction.show(moreFragment);
                }
            }
            if(tag.equals(PAGE_QUERY)){
                if(queryFragment==null){
                	queryFragment=new QueryCatelogFragment();
                	queryFragment.pageStatEnabled=true;
                    transaction.add(R.id.content,queryFragment);
                }else{
                    transaction.show(queryFragment);
                }
            }
            if(tag.equals(PAGE_MY_PROMOTION)){
                if(promotionFragment==null){
                	promotionFragment=new PromotionFragment();
                    transaction.add(R.id.content,promotionFragment);
                }else{
                    transaction.show(promotionFragment);
                }
            }
            // Each switch goes on the back stack. It is committed allowing state loss, so a switch
            // made after onSaveInstanceState does not throw.
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
            currentFragment=tag;
    	}
        
    }

    private void hideFragments(FragmentTransaction transaction){
    	
    	if(promotionFragment!=null){
        	transaction.hide(promotionFragment);
        }
    	 if(promotionFragment!=null){
         	transaction.hide(promotionFragment);
         }
    	if(homeHuanFragment!=null){
            transaction.hide(homeHuanFragment);
        }
        if(homeGoFragment!=null){
            transaction.hide(homeGoFragment);
        }
        if(rechargeFragment!=null){
            transaction.hide(rechargeFragment);
        }
        if(moreFragment!=null){
            transaction.hide(moreFragment);
        }
        if(queryFragment!=null){
            transaction.hide(queryFragment);
        }
    }
    
    /**
     * Removes every created fragment in one transaction and nulls its reference, so the next
     * showFragment call builds a new instance.
     */
    private void removeFragments(){
        if(fragmentManager!=null){
            transaction=fragmentManager.beginTransaction();
            if(promotionFragment!=null){
            	transaction.remove(promotionFragment);
            	promotionFragment=null;
            }
            if(homeHuanFragment!=null){
                transaction.remove(homeHuanFragment);
                homeHuanFragment=null;
            }
            if(homeGoFragment!=null){
                transaction.remove(homeGoFragment);
                homeGoFragment=null;
            }
            if(rechargeFragment!=null){
                transaction.remove(rechargeFragment);
                rechargeFragment=null;
            }
            if(moreFragment!=null){
                transaction.remove(moreFragment);
                moreFragment=null;
            }
            if(queryFragment!=null){
                transaction.remove(queryFragment);
                queryFragment=null;
            }
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 用于优惠及查看优惠，前缀使用
     * @param shopId
     */
    public void showPromotion(String shopId){
        setCurrentTab(R.id.tab_promotion);
        if (!(StringUtils.isEmpty(shopId))) {
        	if (promotionFragment != null) {
            	promotionFragment.selectByLink(shopId);
            }
        }
    }

    /**
     * Carries the home page choice from updateHomeFragmentState to setCurrentTab.
     */
    class FragmentSlot{
        String tag;
        Object fragmentClass;
    }

    /**
     * Any check change on the home switch reselects the home tab. Since the tab is usually already
     * home, this flips homeState through updateHomeFragmentState.
     */
    void onHomeSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        setCurrentTab(R.id.tab_home);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is handled on any action other than key up, in priority order: refresh an open side
        // menu, leave shortcut edit mode, close the catalogue drawer, and only then pass the event
        // to the exit handler.
        if(event.getKeyCode()==KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP){
            if(slidingMenu!=null && slidingMenu.isMenuShowing()){
                slidingMenu.refreshMenu();
            }else if(ShortcutManager.editMode){
            	ShortcutManager.editMode=false;
            	Intent intent=new Intent();
	            intent.setAction("ACTION_UPDATE_ICON");
	            MainActivity.this.sendBroadcast(intent);
        	}else if(QueryCatelogFragment.drawerOpen){
	            Intent intent=new Intent();
	            intent.setAction("ACTION_QUERYCATELOG_DRAWER");
	            MainActivity.this.sendBroadcast(intent);
	        }else{
	        	return keyHandler.handleKeyEvent(event);
            }
        }else if(event.getKeyCode()==KeyEvent.KEYCODE_MENU){
            // The menu key is consumed here and never reaches the default dispatch.
            return false;
        }else{
            // Exceptions from the default dispatch are swallowed, and the event is then reported
            // as handled by the final return.
            try{
                return super.dispatchKeyEvent(event);
            }catch(Exception e){
            }
        }
        return true;
    }

    /**
     * Dispatches the context broadcasts registered in onCreate. Each action refreshes one part of
     * the screen or starts one task.
     */
    private class ActionReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent!=null && intent.getAction()!=null){
             if(intent.getAction().equals("ACTION_ANNOUNCE_MENT")){
                    if(announceEnabled){
                        announceManager.requestAnnouncement();
                    }
                }else if(intent.getAction().equals("ACTION_UPDATE_FLOW")
                	|| intent.getAction().equals("ACTION_APP_UPDATE")
                    || intent.getAction().equals("ACTION_MORE_NEW")
                    || intent.getAction().equals("ACTION_QRYDISCOUNT")){
               
                }else if(intent.getAction().equals("ACTION_PUSH_MSG")){
                    PushMsgItem msg=null;
                    // The push message arrives as a PushMsgItem extra under MSG_DATA. A missing
                    // extra is logged as an error and shows no dialog.
                    if(intent.hasExtra("MSG_DATA")){
                        msg=(PushMsgItem)intent.getExtras().get("MSG_DATA");
                    }
                    if(msg==null){
                        Logger.error(logTag,"MainActivity ACTION_PUSH_MSG: 消息数据异常");
                    }else{

                        pushHandler.show(msg);
                    }

                }else if(intent.getAction().equals("ACTION_MAIN_HOME")){
                    // Animates the home switch to checked, which goes through the switch listeners
                    // instead of calling setCurrentTab directly.
                    homeSwitch.animateTo(true);
                }else if(intent.getAction().equals("ACTION_SLIDING_TOGGLE")){
                    if(slidingMenu!=null){
                        slidingMenu.refreshMenu();
                    }
                }else if(intent.getAction().equals("ACTION_SHOW_RECOMMENDDIALOG")){
                    recommendDialog.launchIfNeeded();
                }else if(intent.getAction().equals("ACTION_LOGIN_SUCC")){
                    if(slidingMenu!=null){
                        slidingMenu.setLoggedIn(true);
                        slidingMenu.reloadMenu();
                        if(slidingMenu.isMenuShowing()){
                            slidingMenu.refreshMenu();
                        }
                    }
                    // After login the promotion menus are reloaded, the tabs relaid out for the
                    // logged-in layout, and the main info requested again.
                    initPromotionData();
                    updateBottomTabs();
                    MyApplication.xiaohaoModel.requestMainInfo();
                }else if("ACTION_QUERYMYPROMOTIONMENU_READY".equals(intent.getAction())){
                	// Sent once the promotion menu data is ready, so an existing promotion
                	// fragment is rebuilt with it.
                	refreshPromotionFragment();
                }else if(intent.getAction().equals("ACTION_UPDATE_NAME")){
                    if(slidingMenu!=null){
                    	String NN = MyApplication.commManager.custName;
                    	slidingMenu.setWelcomeText(NN);
                    }
                } else if(intent.getAction().equals("ACTION_RCMMD_CFG")){
                    if(slidingMenu!=null){
                    	slidingMenu.showToast(MyApplication.commManager.recommendConfig.content);
                    }
                }else if(intent.getAction().equals("ACTION_SET_DISCOUNT")){
					
                }else if(intent.getAction().equals("ACTION_MSG_CENTER")){
                    refreshMsgBadge();
                }else if("ACTION_GET_USER_IMAGE_URL_SUCCESS".equals(intent.getAction())){
                    if(slidingMenu!=null){
                    	slidingMenu.loadUserIcon();
                    }
                }else if("ACTION_UP_LOAD_USER_ICON".equals(intent.getAction())){
                	if(slidingMenu!=null){
                		slidingMenu.setCachedUserIcon();
                	}
                }else if("ACTION_UPDATE_4GLEVEL".equals(intent.getAction())){
                	slidingMenu.onShowHook();
                }else if("ACTION_UPDATE_VIPLEVEL".equals(intent.getAction())){
                	slidingMenu.onHideHook();
                }else if("ACTION_RUN_UPDATE".equals(intent.getAction())){
                	// Replaces the static updater, so a later request code 8888 result goes to
                	// this instance.
                	updater=new ClientUpdate(MainActivity.this.context);
		            updater.setManualCheck(false);
		            updater.checkUpdate();
		            // The home guide mask is shown only on screens denser than 320.
		            if(DeviceInfo.screenDensity>320){
	                	MaskHelper.showHomeMask(MainActivity.this.context);
	                }
                }
            }
        }
    }

    /**
     * Brings the screen to the home tab on the HomeFragment page. The mask route keeps homeState,
     * and a toggle then flips it if it was 1.
     */
    public void toggleHomeHuan(){
        if(currentTabId==R.id.tab_home){
            if(homeState==1){
                homeSwitch.toggle();
            }
        }else{
            setCurrentTab(R.id.tab_home_mask);
            if(homeState==1){
                homeSwitch.toggle();
            }

        }
    }

    /**
     * Same route as toggleHomeHuan, but it toggles only when homeState is 0, so it ends on the
     * HomeGoFragment page.
     */
    public void toggleHomeGo(){
        if(currentTabId==R.id.tab_home){
            if(homeState==0){
                homeSwitch.toggle();
            }
        }else{
            setCurrentTab(R.id.tab_home_mask);
            if(homeState==0){
                homeSwitch.toggle();
            }
        }
    }
    
    /**
     * Does nothing when no promotion fragment exists. On the promotion tab, a new instance tagged
     * with the class name is added before the old one is removed, so the tab is never empty. On
     * other tabs the old one is removed and the reference cleared, so showFragment creates a new
     * one later.
     */
    private void refreshPromotionFragment()
    {
    	if(promotionFragment!=null)
    	{
    		if(currentTabId==R.id.tab_promotion)
    		{
    			PromotionFragment pf=new PromotionFragment();
    			getSupportFragmentManager().beginTransaction()
    					.add(R.id.content, pf, PromotionFragment.class.getName())
    					.addToBackStack(null)
    					.commitAllowingStateLoss();
    			removePromotionFragments();
    			promotionFragment=pf;
    		}else
    		{
    			removePromotionFragments();
    			promotionFragment=null;
    		}
    	}
    }
    /**
     * Removes only the first PromotionFragment whose tag is not the class name. Fragments added by
     * showFragment have no tag, so they match, while the one added by refreshPromotionFragment is
     * kept.
     */
    private void removePromotionFragments() {
    	FragmentTransaction ft=getSupportFragmentManager().beginTransaction();
    	
    	List<Fragment> fl=getSupportFragmentManager().getFragments();
    	if(fl!=null)
    	{
    		for(int i=0;i<fl.size();i++)
    		{
    			if((fl.get(i) instanceof PromotionFragment)&&
    					!PromotionFragment.class.getName().equals(fl.get(i).getTag()))
    			{
    				ft.detach(fl.get(i));
    				ft.remove(fl.get(i));
    				getSupportFragmentManager().getFragments().remove(i);
    				break;
    			}
    		}
    		ft.addToBackStack(null);
    		ft.commitAllowingStateLoss();
    		// Runs the removal at once, so the old fragment is gone before
    		// refreshPromotionFragment stores the new reference.
    		getSupportFragmentManager().executePendingTransactions();
    	}
	}
    
    /**
     * Starts loading both promotion menus through the PromotionNavigator singleton. The receiver
     * handles ACTION_QUERYMYPROMOTIONMENU_READY.
     */
    private void initPromotionData() {
    	PromotionNavigator.getInstance().loadTopMenu();
		PromotionNavigator.getInstance().loadSystemMenu();
    }
    
    /**
     * Reads the unread count from the message-centre database on each call and passes it to the
     * side menu.
     */
    private void refreshMsgBadge(){
        MsgCenterDbHelper helper=new MsgCenterDbHelper(context);
        int count=helper.countUnreadMsgs();
        //更新侧拉菜栏的未读消息个数
        slidingMenu.onUnreadCountChanged(count);
    }
    
    private Handler handler = new Handler();
    /**
     * Posted from onCreate with a 20-second delay when MyApplication.whaleEnabled is true.
     */
    private Runnable delayedRunnable = new MainUploadTask(this);
    
    public void setupTabLayoutListener(){
        // The layout listener is attached through the query tab's view tree.
        final View root=queryTab;
        root.getViewTreeObserver().addOnGlobalLayoutListener(new MainLayoutListener(this));
    }
    
    /**
     * Queries discounts with a fixed shop id and type. Results go to a DiscountQueryCallback bound
     * to this activity.
     */
    private void loadAds(Context context){
    	QryDiscountTask task=new QryDiscountTask(context);
    	task.setShopId("20002");
    	task.setType("101");
    	task.setCallback(new DiscountQueryCallback(this));
    	task.start();
    }
    /**
     * Closes the catalogue drawer with the same broadcast the back key sends, so leaving the query
     * tab never leaves it open.
     */
    private void closeCatelogDrawer(){
    	if(QueryCatelogFragment.drawerOpen){
    		Intent intent=new Intent();
    		intent.setAction("ACTION_QUERYCATELOG_DRAWER");
    		MainActivity.this.sendBroadcast(intent);
    	}
    }
    /**
     * Opens a link left in SplashActivity's static fields, then clears those fields so later
     * resumes do not reopen it. The two branches exclude each other: with linkType "" and link ""
     * but a non-empty backUrl, backUrl is opened with linkType "2". With both linkType and link
     * set, those are opened. If only one of them is set, nothing opens.
     */
    private void handleWebStart(){
    	Logger.verbose(logTag,"goWebStartPage ; SplashActivity.linkType = " + SplashActivity.linkType 
    			+ "; SplashActivity.link = " + SplashActivity.link
    			+ "; SplashActivity.backUrl = " + SplashActivity.backUrl);
        // 只有返回地址时按网页链接打开
        if(StringUtils.isEmpty(SplashActivity.linkType) && StringUtils.isEmpty(SplashActivity.link)
        		&& !StringUtils.isEmpty(SplashActivity.backUrl)){
        	CommonLinkItem i=new CommonLinkItem();
        	i.linkType="2";
        	i.link=SplashActivity.backUrl;
            i.goTarget(context);
            SplashActivity.backUrl="";
        }
        if (!StringUtils.isEmpty(SplashActivity.linkType) && !StringUtils.isEmpty(SplashActivity.link)) {
            CommonLinkItem i=new CommonLinkItem();
            i.linkType=SplashActivity.linkType;
            i.link=SplashActivity.link;
            i.goTarget(context);
            SplashActivity.linkType="";
            SplashActivity.link="";
        }
    }
    
    /**
     * Sent through localBroadcastManager, unlike the other broadcasts here, so only receivers
     * registered with that manager get it.
     */
    private void broadcastQueryTab(){
        Intent intent=new Intent();
        intent.setAction("ACTION_ONCLICK_MAIN_TAB_QUERY");
        localBroadcastManager.sendBroadcast(intent);
    }
}
