/*
 * Builds and runs a right-hand sliding panel attached to an activity, with a user header (avatar,
 * greeting, login and switch-user controls), a fan of shortcut circles around the avatar, order
 * shortcuts, a main menu list, an extra list and two bottom banner ads. The constructor inflates
 * the layout, sends every tappable view's clicks to this object, applies the login state and
 * starts an ad query. handleAdResponse sorts the returned ads and routes them by order number: 1–2
 * go to the banners, 3–7 to the circles, 8–10 to main-menu slots and above 10 to the extra list.
 * Defaults fill any circle or menu slot the ads leave empty. Both lists are cleared and refilled
 * in place before the adapters are notified and the list heights refit, and reloadMenu resets
 * everything to defaults before it queries again. Tracking calls report what is on screen each
 * time the menu toggles, and which order buttons are tapped.
 */
package com.ct.client.sidemenu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.zentarel.client.SwitchUserActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.common.TrackingHelper;
import com.ct.client.common.action.ActionRegistry;
import com.ct.client.common.action.LaunchAction;
import com.ct.client.common.util.DeviceInfo;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.common.util.ImageLoader;
import com.ct.client.common.util.StringUtils;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.task.QueryAdListTask;
import com.ct.client.communication.response.QueryAdListResponse;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.myinfo.MyInfoActivity;
import com.ct.client.myinfo.MyMessageActivity;
import com.ct.client.myinfo.SelectMyIconTypeActivity;
import com.ct.client.myinfo.myorder.MyOrderListActivity;
import com.ct.client.myinfo.myorder.QuickOrderActivity;
import com.ct.client.widget.AsyncLoadImage;
import com.ct.client.widget.RoundImageView;
import com.ct.client.widget.UserAndCardLevel;
import com.ct.client.widget.WidgetHomeCirclesSmallItem;
import com.ct.client.widget.item.ItemBase;
import com.ct.client.widget.item.LinkShortcutItem;
import com.ct.client.widget.item.ShortcutItem;
import com.slidingmenu.lib2.SlidingMenu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 侧滑菜单
 */
public class HomeSideMenu implements View.OnClickListener {

    /**
     * Package-private so that the click handlers and the open listener in this package can launch
     * from it.
     */
    Activity activity = null;

    /**
     * Rows for main-menu slots 8–10: default MenuItem2 entries, or AdLink entries from ads. The
     * list is refilled in place and never replaced, because mainAdapter was built over it.
     */
    private List<Object> mainMenuItems;

    /**
     * Rows for ads with order above 10. The list stays empty until such ads arrive, and
     * moreListView stays hidden until then.
     */
    private List<Object> moreMenuItems;

    /**
     * Created once in initAdapters over the two lists above. Every later change mutates those
     * lists and then calls notifyDataSetChanged.
     */
    private AdListAdapter mainAdapter;
    private AdListAdapter moreAdapter;

    private ListView funcListView = null;
    private View switchUserView = null;
    private View loginView = null;

    UserAndCardLevel levelAndCard;
    private LinearLayout bottomLayout = null;
    private AsyncLoadImage ad1Image = null;
    private AsyncLoadImage ad2Image = null;
    private RoundImageView userIcon = null;
    private ImageView levelIcon = null;
    private ImageView cardIcon = null;
    private TextView welcomeText = null;
    private LinearLayout freightLayout = null;
    private TextView allOrderText = null;
    private TextView topUpOrderText = null;
    private TextView mallOrderText = null;
    private TextView businessOrderText = null;
    private TextView quickOrderText = null;
    private View bottomLineUp = null;
    private View bottomLineSplit = null;

    private LinearLayout loggedOutLayout = null;
    private LinearLayout userInfoLayout = null;

    /**
     * The last non-empty, sorted ad list. reportMenuExposure reads it, and an empty response
     * leaves it unchanged.
     */
    private List<AdItem> adItems;

    /**
     * Circle shortcuts built from ads with order 3–7, capped at maxCircleItems. getCircleItems may
     * pad this list with defaults in place.
     */
    private List<ItemBase> circleItems;
    RelativeLayout userIconLayout;
    private RelativeLayout userChannelLayout = null;

    private ListView moreListView;
    // 最多绘制的圆环的个数
    private int maxCircleItems = 5;

    // 圆环分布的总角度
    private int arcAngle = 180;
    /**
     * Degrees trimmed from the fan for each circle fewer than maxCircleItems. layoutCircleItems
     * uses it to narrow the spread.
     */
    private int arcStep = 20;
    /**
     * Once set to true by onUnreadCountChanged it is never reset here, so the notice badge stays
     * on for the life of this menu.
     */
    private boolean hasUnread = false;

    Handler handler = new AdHandler(this);
    /**
     * A single shared listener instance. Each login-state registration adds this same object to
     * the avatar layout's view tree observer.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new AdLayoutListener(this);

    private SlidingMenu slidingMenu;

    /**
     * Visible menu width in dp. It sets the behind offset and the bottom bar width.
     */
    private static final float MENU_WIDTH_DP = 285;
    /**
     * The smallest circle count layoutCircleItems will draw. Below this, defaults are used
     * instead.
     */
    private static final int MAX_ITEM_PER_PAGE = 4;

    public HomeSideMenu(final Activity activity) {
        this.activity = activity;

        // The sliding library offset is the content width left showing, so the panel is 285dp
        // wide. For example, a 1080px screen at density 3 gives 1080 − 855 = 225px. It is clamped
        // to 0 on screens narrower than the panel.
        int menuWidth = DeviceInfo.screenWidth - (int) (MENU_WIDTH_DP * DeviceInfo.density);
        if (menuWidth < 0) {
            menuWidth = 0;
        }

        ViewGroup viewGroup = (ViewGroup) this.activity.getLayoutInflater().inflate(R.layout.sliding_menu, null);
        this.funcListView = (ListView) viewGroup.findViewById(R.id.lv_func_list);
        this.moreListView = (ListView) viewGroup.findViewById(R.id.lv_more_list);
        this.switchUserView = viewGroup.findViewById(R.id.iv_switch_user);
        this.loginView = viewGroup.findViewById(R.id.tv_go_login);
        this.levelAndCard = (UserAndCardLevel) viewGroup.findViewById(R.id.levelAndCardContainer);
        this.levelAndCard.setUserLevel(CardAndRegionConfig.PageType.MINE);
        this.levelAndCard.setVisibility(View.GONE);
        this.bottomLayout = (LinearLayout) viewGroup.findViewById(R.id.ll_sliding_buttom);
        this.ad1Image = (AsyncLoadImage) viewGroup.findViewById(R.id.iv_matro_ad1);
        this.ad2Image = (AsyncLoadImage) viewGroup.findViewById(R.id.iv_matro_ad2);
        this.userIcon = (RoundImageView) viewGroup.findViewById(R.id.image_user_icon);
        this.levelIcon = (ImageView) viewGroup.findViewById(R.id.levelView);
        this.cardIcon = (ImageView) viewGroup.findViewById(R.id.cardView);
        this.welcomeText = (TextView) viewGroup.findViewById(R.id.tv_welecome_msg);
        this.freightLayout = (LinearLayout) viewGroup.findViewById(R.id.ll_freightstate);
        this.allOrderText = (TextView) viewGroup.findViewById(R.id.tv_text);
        this.topUpOrderText = (TextView) viewGroup.findViewById(R.id.tv_topuporder);
        this.mallOrderText = (TextView) viewGroup.findViewById(R.id.tv_shoppingmallorder);
        this.businessOrderText = (TextView) viewGroup.findViewById(R.id.tv_businesstransactionorder);
        this.quickOrderText = (TextView) viewGroup.findViewById(R.id.tv_quickorder);
        this.bottomLineUp = viewGroup.findViewById(R.id.v_buttom_lineup);
        this.bottomLineSplit = viewGroup.findViewById(R.id.v_buttom_linespit);

        this.loggedOutLayout = (LinearLayout) viewGroup.findViewById(R.id.layoutloging);
        this.userIconLayout = (RelativeLayout) viewGroup.findViewById(R.id.layoutUserIcon);
        this.userInfoLayout = (LinearLayout) viewGroup.findViewById(R.id.layoutUserInfo);
        this.userChannelLayout = (RelativeLayout) viewGroup.findViewById(R.id.layoutUserChannel);

        // All these views share this object's onClick, which branches on view id, so each id needs
        // a case there.
        this.allOrderText.setOnClickListener(HomeSideMenu.this);
        this.mallOrderText.setOnClickListener(HomeSideMenu.this);
        this.topUpOrderText.setOnClickListener(HomeSideMenu.this);
        this.businessOrderText.setOnClickListener(HomeSideMenu.this);
        this.quickOrderText.setOnClickListener(HomeSideMenu.this);
        this.switchUserView.setOnClickListener(HomeSideMenu.this);
        this.loginView.setOnClickListener(HomeSideMenu.this);
        this.userIcon.setOnClickListener(HomeSideMenu.this);
        this.levelIcon.setOnClickListener(HomeSideMenu.this);
        this.cardIcon.setOnClickListener(HomeSideMenu.this);

        this.slidingMenu = new SlidingMenu(this.activity);
        slidingMenu.setMode(SlidingMenu.RIGHT);
        // Swiping on the content does not open the menu. It only opens or closes through toggle()
        // in refreshMenu.
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        slidingMenu.setBehindOffset(menuWidth);
        slidingMenu.setFadeDegree(0.35F);
        slidingMenu.attachToActivity(this.activity, SlidingMenu.SLIDING_CONTENT);
        slidingMenu.setMenu(viewGroup);
        // This uses only the header views found above, so it can run before the adapters exist.
        setLoggedIn(MyApplication.commManager.isLoggedIn());
        // custInfo may have answered before this menu's screen listened (an auto-login at the start)
        if (MyApplication.commManager.isLoggedIn() && !StringUtils.isEmpty(MyApplication.commManager.custName)) {
            setWelcomeText(MyApplication.commManager.custName);
        }
        // Each time the panel finishes opening, the listener shows the slide-menu mask.
        slidingMenu.setOnOpenedListener(new SideMenuStateListener(this));
        // The order matters: the adapters must exist before setupLayout attaches them, and before
        // requestAds, whose response mutates the lists and notifies the adapters.
        initAdapters();
        setupLayout();
        initAdsOnCreate();
        initExtras();
    }

    private void initAdapters() {
        if (mainMenuItems == null) {
            mainMenuItems = new ArrayList<Object>();
        }
        // This appends, so it relies on running once at construction. clearMenuData clears the
        // list before it adds defaults again.
        mainMenuItems.addAll(buildMainMenuItems());
        if (moreMenuItems == null) {
            moreMenuItems = new ArrayList<Object>();
        }
        if (circleItems == null) {
            circleItems = new ArrayList<ItemBase>();
        }
        mainAdapter = new AdListAdapter(activity, mainMenuItems);
        moreAdapter = new AdListAdapter(activity, moreMenuItems);
    }

    private void setupLayout() {
        this.funcListView.setAdapter(mainAdapter);
        this.moreListView.setAdapter(moreAdapter);
        // Heights are set from the row counts so that both lists show every row inside the panel.
        fitListHeight(this.funcListView);
        fitListHeight(this.moreListView);
        // The extra list starts hidden. Only updateMoreMenu, with ads of order above 10, shows it.
        this.moreListView.setVisibility(View.GONE);

        LinearLayout.LayoutParams bottomLayoutParams = (LinearLayout.LayoutParams) this.bottomLayout.getLayoutParams();
        // The bottom banner bar gets the panel width and a fixed 50dp height. For example, at
        // density 3 that is 855×150px.
        bottomLayoutParams.width = (int) (MENU_WIDTH_DP * DeviceInfo.density);
        bottomLayoutParams.height = (int) (50 * DeviceInfo.density);
        this.bottomLayout.setLayoutParams(bottomLayoutParams);
        updateBusinessOrderVisibility();
        this.slidingMenu.invalidate();
    }

    private void initExtras() {
    }

    private List<Object> buildMainMenuItems() {
        List<Object> menuItems = new ArrayList<Object>();
        Map<Integer, Object> itemMap = buildMenuItemMap();
        // Walks slots 8, 9 and 10 in order and keeps those present. Off-network this yields just
        // the settings entry.
        for (int sortOrder = 8; sortOrder < 11; sortOrder++) {
            if (itemMap.containsKey(sortOrder)) {
                menuItems.add(itemMap.get(sortOrder));
            }
        }
        return menuItems;
    }

    /**
     * Default main-menu entries keyed by slot. Slot 8 (settings) is always present. Slots 9 (happy
     * beans) and 10 (sign-in) exist only for own-network users. mergeMenuItems also uses this map
     * as the fallback for slots that no ad fills.
     */
    private Map<Integer, Object> buildMenuItemMap() {
        Map<Integer, Object> menuItems = new HashMap<Integer, Object>();
        LaunchAction action = new HappyBeanClickHandler(this);
        menuItems.put(8, new MenuItem2(R.drawable.ic_account_sliding, "基本设置", MyInfoActivity.class));
        if (MyApplication.commManager.isOwnNetwork) {
            menuItems.put(9, new MenuItem2(R.drawable.icon_my_happybean, "我的欢豆", action));
            menuItems.put(10, new MenuItem2(R.drawable.icon_my_singin, "我的签到", ActionRegistry.signInAction));
        }
        return menuItems;
    }

    public void setLoggedIn(boolean isLoggeIn) {
        if (isLoggeIn) {
            String phoneNumber = MyApplication.commManager.phoneNumber;
            // Own-network numbers are masked before display. Off-network numbers are shown as
            // stored.
            String showphone = MyApplication.commManager.isOwnNetwork ? StringUtils.mask(phoneNumber, 4, null) : MyApplication.commManager.phoneNumber;
            this.loadUserIcon();
            this.welcomeText.setText(showphone + ",您好!");
            this.loggedOutLayout.setVisibility(View.GONE);
            userIcon.setVisibility(View.VISIBLE);
            userChannelLayout.setVisibility(View.VISIBLE);
            userInfoLayout.setVisibility(View.VISIBLE);
            this.switchUserView.setVisibility(View.VISIBLE);
            // Registers only on the logged-in branch. Each call adds the shared listener again.
            this.registerLayoutListener(isLoggeIn);
        } else {
            switchUserView.setVisibility(View.GONE);
            this.loggedOutLayout.setVisibility(View.VISIBLE);
            userIcon.setVisibility(View.GONE);
            userChannelLayout.setVisibility(View.GONE);
            this.userInfoLayout.setVisibility(View.GONE);
        }
        this.slidingMenu.invalidate();
    }

    @Override
    public void onClick(View v) {
        // Switch-user and go-to-login share one target. The level and card icons both launch the
        // privilege action. Only some branches report a tracking click.
        switch (v.getId()) {
            case R.id.image_user_icon:// 用户头像
                this.onUserIconClicked();
                break;
            case R.id.tv_text: {//查看全部
                Intent intent = new Intent(activity, MyOrderListActivity.class);
                HashMap<String, Object> map = new HashMap<String, Object>();
                // The list screen reads its filter and title from a HashMap passed as a single
                // serializable "map" extra.
                map.put("type", CardAndRegionConfig.OrderFilter.ALL);
                map.put("title", "所有订单");
                intent.putExtra("map", map);
                activity.startActivity(intent);
            }
            break;
            case R.id.iv_switch_user:// 切换用户
            case R.id.tv_go_login: {//前往登陆
                activity.startActivity(new Intent(activity, SwitchUserActivity.class));
            }
            break;
            case R.id.tv_topuporder: {//充值订单
                ActionRegistry.topUpAction.launch(activity);
                reportClick("充值订单");
            }
            break;
            case R.id.tv_shoppingmallorder: {//商城订单
                ActionRegistry.mallAction.launch(activity);
                reportClick("商城订单");
            }
            break;
            case R.id.tv_businesstransactionorder: {//业务办理
                ActionRegistry.businessAction.launch(activity);
                reportClick("业务办理订单");
            }
            break;
            case R.id.tv_quickorder: {//快速查询
                Intent intent = new Intent(activity, QuickOrderActivity.class);
                activity.startActivity(intent);
                reportClick("快速查询");
            }
            break;
            case R.id.levelView: {// 特权等级图标
                ActionRegistry.privilege.launch(activity);
            }
            break;
            case R.id.cardView: {// 卡券图标
                ActionRegistry.privilege.launch(activity);
            }
            break;
        }
    }

    /**
     * 更换用户头像
     */
    private void onUserIconClicked() {
        this.openIconSelector();
    }

    private void openIconSelector() {

        Bundle bn = new Bundle();
        // These are the layout-parameter values declared for the avatar, not its measured size, so
        // they may be layout constants rather than pixels.
        RelativeLayout.LayoutParams buttonLayoutParam = (RelativeLayout.LayoutParams) this.userIcon
            .getLayoutParams();
        int imageHeight = buttonLayoutParam.height;
        int imageWidth = buttonLayoutParam.width;
        bn.putInt("imageHeight", imageHeight);
        bn.putInt("imageWidth", imageWidth);

        Intent intent = new Intent(activity, SelectMyIconTypeActivity.class);
        intent.putExtras(bn);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_from_bottom, R.anim.anim_to_bottom);

    }

    public boolean isMenuShowing() {
        // Returns false when there is no sliding menu instead of failing.
        return this.slidingMenu == null ? false : this.slidingMenu.isMenuShowing();
    }

    /**
     * 上报打点
     */
    public void reportMenuExposure() {
        // Circle exposures are sent only while logged in, and only for the first five circles.
        // Names come from either circle type, and other types report an empty name.
        if (MyApplication.commManager.isLoggedIn()) {
            List<ItemBase> items = this.getCircleItems();
            for (int i = 0; i < items.size(); i++) {
                String itemName = ""; // 按钮的name
                if (items.get(i) instanceof ShortcutItem) {
                    itemName = ((ShortcutItem) items.get(i)).name;
                } else if (items.get(i) instanceof LinkShortcutItem) {
                    itemName = ((LinkShortcutItem) items.get(i)).name;
                }
                if (i < 5) {
                    TrackingHelper.trackPropBtnClick((MyApplication.commManager.isOwnNetwork ? "本网" : "异网")
                            + "_我的频道_卫星图标_" + itemName, 8);
                }
            }
        }
        // Returning here also skips the order-module report below, so main-menu exposures are sent
        // only after a non-empty ad list has arrived.
        if (adItems == null || adItems.size() == 0) {
            return;
        }

        for (AdItem adItem : adItems) {
            // Of the ads, only the two bottom banners (orders 1 and 2) are reported here.
            if (adItem.getOrderInt() != 1 && adItem.getOrderInt() != 2) {
                continue;
            }
            if (!MyApplication.commManager.isOwnNetwork) {
                TrackingHelper.trackPropBtnClick("异网_我的频道_底部广告_" + adItem.getTitle(), 8);
            } else {
                TrackingHelper.trackPropBtnClick("本网_我的频道_底部广告_" + adItem.getTitle(), 8);

            }
        }

        // 上报订单模块exposure
        if (mainMenuItems != null && mainMenuItems.size() != 0) {

            // Each main-menu row is reported under an own-network or other-network prefix. Its
            // name comes from the default MenuItem2 title or from the ad's AdLink name.
            for (Object item : mainMenuItems) {
                String itemName = "";
                if (item instanceof MenuItem2) {
                    itemName = ((MenuItem2) item).title.toString();
                } else if (item instanceof AdLink) {
                    itemName = ((AdLink) item).name;
                }

                if (!MyApplication.commManager.isOwnNetwork) {
                    TrackingHelper.trackPropBtnClick("异网_我的频道_订单以上_" + itemName, 8);
                } else {
                    TrackingHelper.trackPropBtnClick("本网_我的频道_订单以上_" + itemName, 8);
                }
            }
        }

    }

    /**
     * 刷新界面
     */
    public void refreshMenu() {
        if (this.slidingMenu != null) {
            // toggle() opens a closed menu and closes an open one. Exposure is reported on both,
            // not only on open.
            this.slidingMenu.toggle();
            reportMenuExposure();
        }
    }

    /**
     * 重新加载侧边栏的内容
     */
    public void reloadMenu() {
        // Resets to defaults first, so that if the new ad query returns nothing, the menu shows
        // defaults rather than stale ads.
        clearMenuData();
        requestAds();
    }

    /**
     * Empties all three lists and rebuilds the default main menu in place. With no rows the extra
     * list's height becomes 0, because 0 × 48dp plus no dividers is 0. It stays visible but takes
     * no space. The banners and the line above them are hidden until a response shows them again.
     */
    private void clearMenuData() {
        mainMenuItems.clear();
        moreMenuItems.clear();
        circleItems.clear();
        mainMenuItems.addAll(buildMainMenuItems());
        mainAdapter.notifyDataSetChanged();
        moreAdapter.notifyDataSetChanged();
        fitListHeight(this.funcListView);
        fitListHeight(this.moreListView);
        this.bottomLineUp.setVisibility(View.GONE);
        this.ad1Image.setVisibility(View.GONE);
        this.ad2Image.setVisibility(View.GONE);
        updateBusinessOrderVisibility();
        this.slidingMenu.invalidate();
    }

    /**
     * 业务办理入口仅在本网时显示
     */
    private void updateBusinessOrderVisibility() {
        // Rechecked on every reset, because the own-network flag can change between users.
        if (MyApplication.commManager.isOwnNetwork) {
            this.businessOrderText.setVisibility(View.VISIBLE);
        } else {
            this.businessOrderText.setVisibility(View.GONE);
        }
    }

    /**
     * 设置收件箱未读数的显示
     */
    public void onUnreadCountChanged(int count) {
        // A count of 0 or less changes nothing and does not clear the badge. A positive count
        // rebuilds the circle fan, so the notice circle picks up the badge.
        if (count > 0) {
            hasUnread = true;
            layoutCircleItems(getCircleItems());
        }
    }

    public void setWelcomeText(String phoneNumber){
        // Only own-network users see the argument, masked. Otherwise the argument is not used and
        // the stored phone number is shown instead.
        String showphone = MyApplication.commManager.isOwnNetwork ? StringUtils.mask(phoneNumber, 4, null) : MyApplication.commManager.phoneNumber;
        this.welcomeText.setText(showphone + ",您好!");
    }

    /** 推荐有礼配置的提示文字 */
    public void showToast(String text) {
        ToastUtil.showToast(activity, text);
    }

    public void setBottomLayoutVisible(boolean isVisible) {
        this.bottomLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        this.slidingMenu.invalidate();
    }

    private void initAdsOnCreate(){
        requestAds();
    }

    public void setBottomLayoutHeight(int height) {
        // The width is reset to the 285dp panel width along with the new height, so callers only
        // control the height.
        LinearLayout.LayoutParams bottomLayoutParams = (LinearLayout.LayoutParams) this.bottomLayout.getLayoutParams();
        bottomLayoutParams.width = (int) (MENU_WIDTH_DP * DeviceInfo.density);
        bottomLayoutParams.height = height;
        this.bottomLayout.setLayoutParams(bottomLayoutParams);
    }

    /**
     * Shares its lock with handleAdResponse, so a new query cannot be set up while a response is
     * being applied. The status listener and callback both hold this menu.
     */
    private synchronized void requestAds(){
        QueryAdListTask task = new QueryAdListTask(activity, CardAndRegionConfig.EntryPoint.getPersonalCenterEntry());
        task.setPageFromOffset(1);

        task.setStatusListener(new AdListCallback(this));
        task.setCallback(new AdListCallbackWithError(this));
        task.start();
    }

    synchronized void handleAdResponse(QueryAdListResponse adListResp){
        int datatotalCount = adListResp.getTotalCount();
        // An empty or zero-count response returns here before any field changes, so the current
        // ads and menus stay as they are.
        if (datatotalCount <= 0 || adListResp.getAdItems() == null || adListResp.getAdItems().size() == 0) {
            return;
        }

        /* 给侧边栏添加广告位 */
        this.adItems = adListResp.getAdItems();

        // The list is sorted in place and the same list is kept.
        this.adItems = sortAdItems(adItems);
        Map<Integer, Object> menuItems = new HashMap<Integer, Object>();
        List<Object> moreItems = new ArrayList<Object>();
        // Old circle items are dropped before refilling. The fan itself is redrawn only when
        // layoutCircleItems runs again.
        if(circleItems != null){
            circleItems.clear();
        }

        // Routing by order: 1–2 become banners, 3–7 circles, 8–10 keyed main-menu slots (a later
        // ad with the same slot overwrites an earlier one), and above 10 the extra list in sorted
        // order. Orders of 0 or below are ignored.
        for (AdItem item : adItems) {
            if (item.getOrderInt() == 1 || item.getOrderInt() == 2) {
                this.showAdItem(item);
            } else if (item.getOrderInt() > 2 && item.getOrderInt() < 8) {
                this.addCircleItem(item);
            } else if (item.getOrderInt() > 7 && item.getOrderInt() < 11) {
                menuItems.put(item.getOrderInt(), this.createMoreMenuItem(item));
            } else if (item.getOrderInt() > 10) {
                moreItems.add(this.createMoreMenuItem(item));
            }
        }

        // If no ad filled slots 8–10, merge returns null and the main menu keeps its current rows.
        // Likewise, no ads above 10 leave the extra list as it was.
        List<Object> mainItems = this.mergeMenuItems(menuItems);
        this.updateMainMenu(mainItems);
        this.updateMoreMenu(moreItems);
        this.slidingMenu.invalidate();
    }

    private List<Object> mergeMenuItems(Map<Integer, Object> items) {
        // Returns null rather than an empty list when no custom slots exist. updateMainMenu treats
        // both as "leave unchanged".
        if (items == null || items.size() == 0) {
            return null;
        }
        List<Object>  itemList = new ArrayList<Object>();
        Map<Integer, Object>  defaultItemMap = this.buildMenuItemMap();
        for (int sortOrder = 8; sortOrder < 11; sortOrder++) {
            Object itemObj = this.pickMenuItem(items, defaultItemMap, sortOrder);
            if (itemObj != null) {
                itemList.add(itemObj);
            }
        }
        return itemList;
    }

    private Object pickMenuItem(Map<Integer, Object> customItems, Map<Integer, Object> defItems, int sortOrder) {
        Object itemObj = null;
        // An ad in a slot wins over the default. For example, an ad at order 9 for an off-network
        // user fills slot 9, which has no default there, giving rows 8 and 9.
        if (customItems.containsKey(sortOrder)) {
            itemObj = customItems.get(sortOrder);
        } else if (defItems.containsKey(sortOrder)) {
            itemObj = defItems.get(sortOrder);
        }
        return itemObj;
    }

    private void showAdItem(AdItem item) {
        // Banners are only turned on here. A banner missing from a later response stays as it was,
        // and only clearMenuData hides them.
        if (item.getOrderInt() == 1) { // 第一个广告,没有就不显示
            this.ad1Image.loadBackground(item.getIconUrl());
            this.ad1Image.setOnClickListener(new AdItemClickListener(this, item));
            this.bottomLineUp.setVisibility(View.VISIBLE);
            this.ad1Image.setVisibility(View.VISIBLE);
            // Each banner checks whether the other is already visible, so whichever of the two is
            // shown second turns on the split line.
            if (ad2Image.getVisibility() == View.VISIBLE) {
                this.bottomLineSplit.setVisibility(View.VISIBLE);
            }
            this.setBottomLayoutVisible(true);
        } else if (item.getOrderInt() == 2) {// 第二个广告,没有就不显示
            this.ad2Image.loadBackground(item.getIconUrl());
            this.ad2Image.setOnClickListener(new AdBannerClickListener(this, item));
            this.bottomLineUp.setVisibility(View.VISIBLE);
            this.ad2Image.setVisibility(View.VISIBLE);
            if (ad1Image.getVisibility() == View.VISIBLE) {
                this.bottomLineSplit.setVisibility(View.VISIBLE);
            }
            this.setBottomLayoutVisible(true);
        }
    }

    private void addCircleItem(AdItem item) {
        if (circleItems == null) {
            circleItems = new ArrayList<ItemBase>();
        }
        ItemBase circleItem = this.createAdCircleItem(item);
        // Circles beyond maxCircleItems (5) are dropped. A null from createAdCircleItem is
        // skipped.
        if (circleItem != null && this.circleItems.size() < maxCircleItems){
            this.circleItems.add(circleItem);
        }
    }

    private void updateMainMenu(List<Object> menuItems) {
        // Null or empty input is a no-op, so defaults or earlier ads stay in place.
        if (menuItems == null || menuItems.size() == 0) {
            return;
        }
        mainMenuItems.clear();
        mainMenuItems.addAll(menuItems);
        mainAdapter.notifyDataSetChanged();
        fitListHeight(this.funcListView);
    }

    private void updateMoreMenu(List<Object> menuItems) {
        if (menuItems == null || menuItems.size() == 0) {
            return;
        }
        moreMenuItems.clear();
        moreMenuItems.addAll(menuItems);
        moreAdapter.notifyDataSetChanged();
        fitListHeight(this.moreListView);
        // This is the only place that reveals the extra list.
        this.moreListView.setVisibility(View.VISIBLE);
    }

    private List<AdItem> sortAdItems(List<AdItem> items) {
        // Collections.sort reorders the given list itself, so the caller's list and the return
        // value are the same object.
        Collections.sort(items, new AdItemComparator(this));
        return items;
    }

    protected void fitListHeight(ListView view) {
        ListAdapter adapter = view.getAdapter();
        if (adapter != null) {
            // This assumes each row is 48dp tall. For example, if 48dp is 144px, 3 rows with 1px
            // dividers give 432 + 2 = 434px. An empty list gives 0, and a missing adapter leaves
            // the height untouched.
            int height = DensityUtil.dpToPx(activity, 48.0F) * adapter.getCount();
            ViewGroup.LayoutParams params = view.getLayoutParams();
            int dividerHeight = view.getDividerHeight();
            params.height = height + dividerHeight * Math.max(adapter.getCount() - 1, 0);
            view.setLayoutParams(params);
        }
    }

    /**
     * @param imageView 图像
     */
    private void loadUserAvatar(ImageView imageView) {
        // Loads the stored portrait URL into the view, with the default head image as the
        // placeholder.
        ImageLoader.display(activity, imageView, ImageLoader.resolveUrl(MyApplication.commManager.portraitUrl),
                R.drawable.ic_login_head, true);
    }

    /**
     *  设置用户头像的
     */
    public void loadUserIcon() {
        this.loadUserAvatar(this.userIcon);
    }

    public void setCachedUserIcon() {
        // Shows the bitmap already held by the communication manager without loading it again.
        userIcon.setImageBitmap(MyApplication.commManager.userIcon);
    }

    public void onShowHook() {

    }

    public void onHideHook() {

    }

    private void reportClick(String text) {
        TrackingHelper.trackUserInfoBtnClick(text);
    }

    /**
     * Only the logged-in state watches the avatar layout, and the same shared listener is added
     * each time.
     */
    private void registerLayoutListener(boolean isLoggedIn){
        if(isLoggedIn){
            // 已登录时才监听
            userIconLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    /**
     * Returns the ad circles, or the four defaults when there are none. When there are fewer than
     * four ad circles, defaults pad them at the same positions. For example, 2 ad circles gain the
     * third and fourth defaults (address and collection). The padding is written into circleItems
     * itself.
     */
    final List<ItemBase> getCircleItems(){
        List<ItemBase> items;
        if(circleItems == null || circleItems.size() == 0){
            // 使用默认按钮
            items = this.buildDefaultCircleItems();
        } else {
            items = circleItems;
        }

        // The default list already holds four, so padding only happens for one to three ad
        // circles.
        if(items == null || items.size() < MAX_ITEM_PER_PAGE){
            List<ItemBase> defaultItems = this.buildDefaultCircleItems();
            this.fillCircleItems(items, defaultItems);
        }
        return items;
    }

    private void fillCircleItems(List<ItemBase> customItems, List<ItemBase> defaultItems){
        if(customItems == null || customItems.size() < defaultItems.size()){
            if(customItems == null){
                customItems = new ArrayList<ItemBase>();
            }
            // This copies defaults from the first missing index onward, so ad items keep their
            // positions and defaults fill the remaining ones.
            for (int i = customItems.size(); i < defaultItems.size(); i++){
                customItems.add(defaultItems.get(i));
            }
        }
    }

    // 默认按钮(通知 礼券 地址 收藏)
    private List<ItemBase> buildDefaultCircleItems(){
        // Built anew on each call, so the notice circle's badge reflects hasUnread as it is at
        // that moment. Bitmaps are decoded again on every call.
        List<ItemBase> circleItems = new ArrayList<ItemBase>();
        LaunchAction collectionAction = new CollectionClickHandler(this);
        LaunchAction addressAction = new AddressClickHandler(this);
        // 1.通知
        circleItems.add(new ShortcutItem(activity, BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_mychannel_notice), "通知",MyMessageActivity.class, this.hasUnread));
        // 2.礼券
        circleItems.add(new ShortcutItem(activity, BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_mychannel_coupon), "礼券", ActionRegistry.couponAction));
        // 3.地址
        circleItems.add(new ShortcutItem(activity, BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_mychannel_address), "地址", addressAction));
        // 4.收藏
        circleItems.add(new ShortcutItem(activity, BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_mychannel_collection), "收藏", collectionAction));
        return circleItems;
    }

    private ItemBase createAdCircleItem(AdItem item) {
        LinkShortcutItem linkShortcutItem = null;
        if (item.getOrderInt() >= 3 && item.getOrderInt() <= 7) {
            // For one specific link and link-type pair the badge follows hasUnread. Every other ad
            // circle has no badge.
            boolean showBadge = "100006".equals(item.getLink()) && "1".equals(item.getLinkType()) ? this.hasUnread: false;
            linkShortcutItem = new LinkShortcutItem(activity, item.getNews(), item.getOrder(), item.getDetail(),
                    item.getIconUrl(), item.getTitle(), item.getLinkType(), item.getLink(), showBadge, -1);
        }
        return linkShortcutItem;
    }

    private AdLink createMoreMenuItem(AdItem item) {
        // Returns null for banner orders 1–2 and for orders 4–6. The orders handleAdResponse
        // passes in (8 and above) always produce an AdLink.
        if (item.getOrderInt() == 1 || item.getOrderInt() == 2 || (item.getOrderInt() > 3 && item.getOrderInt() < 7)) {
            return null;
        }

        return new AdLink(activity, item.getNews(), item.getOrder(), item.getIconUrl(), item.getTitle(), item.getLinkType(),
                item.getLink());
    }

    /**
     * With fewer than four items it redraws with the four defaults instead. Those pass the check,
     * so the recursion stops after one level.
     */
    void layoutCircleItems(List<ItemBase> items){
        if(items == null || items.size() < MAX_ITEM_PER_PAGE){
            this.layoutCircleItems(this.buildDefaultCircleItems());
            return;
        }
        userChannelLayout.removeAllViews();
        // add the circles
        // 图标尺寸与圆环半径
        int iconWidth = (int) activity.getResources().getDimension(R.dimen.homecircle_smallitemicon_w);
        int iconHeight = (int) activity.getResources().getDimension(R.dimen.homecircle_smallitemicon_h);
        // The circles sit one icon width outside the avatar's edge, measured from its centre.
        // getWidth is 0 until layout has run, so positions are only meaningful after layout.
        int radius = (int) (iconWidth + userIcon.getWidth() / 2.0);
        int cx = userIconLayout.getWidth() / 2;
        int cy = userIconLayout.getHeight() / 2;
        // At most five circles are drawn. The guard above guarantees at least four, so num − 1
        // below is never zero.
        int num = (items.size() >= 5 ? 5 : items.size());
        // For five circles: endArc = 180 − 20×1 = 160, step = 10, startArc = 170, interval = 40,
        // giving 170, 130, 90, 50, 10 degrees. For four circles: endArc = 140, step = 20, startArc
        // = 160, interval = 46 (integer division), giving 160, 114, 68, 22.
        int endArc = arcAngle - arcStep*(maxCircleItems - num + 1);
        int step = (arcAngle - endArc)/2; // 半角度
        int startArc = arcAngle - step;
        int arcInterval = (endArc)/(num -1);
        // 计算每个点的位置
        for (int i = 0; i < num; i++) {
            WidgetHomeCirclesSmallItem item = new WidgetHomeCirclesSmallItem(activity);
            // Angles go clockwise from the right. Screen y grows downward, so positive sines put
            // the circles below the avatar centre, and 90° is straight down.
            int arc = (i == 0 ? startArc : (startArc - i * arcInterval));
            // The centre point is moved up and left by half the icon size, so each icon's middle
            // sits on the arc.
            int top = (int) (cy + radius * Math.sin(Math.toRadians(arc)) - iconHeight / 2);
            int left = (int) (cx + radius * Math.cos(Math.toRadians(arc)) - iconWidth / 2);
            if (items.get(i) instanceof ShortcutItem) {
                item.bindItem((ShortcutItem) items.get(i), 8);
            } else if (items.get(i) instanceof LinkShortcutItem) {
                LinkShortcutItem shortcutItem = (LinkShortcutItem) items.get(i);
                // Link circles have their badge refreshed from hasUnread before binding, so an
                // unread change reaches ad-supplied notice circles too.
                if ("100006".equals(shortcutItem.linkItem.link) && "1".equals(shortcutItem.linkItem.linkType)) {
                    shortcutItem.showBadge = this.hasUnread;
                }
                item.bindLinkItem(shortcutItem, 8);
            }
            // addView must come first: it gives the child default RelativeLayout params, which the
            // cast below needs before the margins are set.
            this.userChannelLayout.addView(item);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) item.getLayoutParams();
            params.leftMargin = left;
            params.topMargin = top;
            item.setLayoutParams(params);
        }

    }
}
