/*
 * Builds and drives a right-hand sliding menu attached to a host activity. The constructor
 * inflates the menu layout, wires the header and order views to onClick and sets up the
 * SlidingMenu. It then fills the lists through setLoginState and starts the ad request, whose
 * callback can later show the bottom bar. The host then updates the menu through setLoginState,
 * setMessageCount, setWelcomeName and the head and level methods. The fixed list holds three items
 * and the more list starts empty; each is shown by a fresh SideMenuAdapter sized to fit all rows.
 */
package com.ct.client.sidemenu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ct.client.HomeIconActivity;
import com.ct.client.R;
import com.ct.client.SwitchUserActivity;
import com.ct.client.common.AsyncBitmapLoader;
import com.ct.client.common.MyApplication;
import com.ct.client.common.ScreenParams;
import com.ct.client.common.Toolkits;
import com.ct.client.common.TrackingHelper;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.task.QueryAdListTask;
import com.ct.client.myinfo.MyInfoActivity;
import com.ct.client.myinfo.MyInfoActivityOld;
import com.ct.client.myinfo.MyMessageActivity;
import com.ct.client.myinfo.myorder.MyOrderListActivity;
import com.ct.client.myinfo.myorder.QuickOrderActivity;
import com.ct.client.points.PointsQueryActivity;
import com.ct.client.shortcut.ShortcutActions;
import com.ct.client.widget.AsyncLoadImage;
import com.ct.client.widget.UserAndCardLevel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SideMenuController
  implements View.OnClickListener
{
  private com.slidingmenu.lib2.SlidingMenu slidingMenu;
  Activity activity;
  ListView funcList;
  /**
   * Fixed rows shown in funcList; initMenuItems builds them and menuAdapter reads the same list.
   */
  List<Object> menuItems;
  private MenuItem accountItem;
  private MenuItem pointsItem;
  private MenuItem messageItem;
  private AsyncBitmapLoader imageLoader;
  SideMenuAdapter menuAdapter;
  ListView moreList;
  /**
   * Rows for moreList; initMenuItems creates the list empty and nothing in this class adds to it.
   */
  List<Object> moreItems;
  SideMenuAdapter moreAdapter;
  private View switchUserView;
  private View loginView;
  private View levelLayout;
  private LinearLayout bottomLayout;
  AsyncLoadImage topAdImage;
  AsyncLoadImage bottomAdImage;
  private ImageView headImage;
  private ImageView levelIcon;
  private ImageView cardIcon;

  public SideMenuController(Activity hostActivity)
  {
    this.activity = hostActivity;
    ScreenParams screenParams = ScreenParams.getInstance(this.activity);
    // the menu is 285dp wide, the rest of the screen stays visible as offset
    int i = screenParams.screenWidth - (int)(285.0F * screenParams.density);
    // Example: a 1080px screen at density 3 gives 1080 - 855 = 225px of offset; a screen narrower
    // than 285dp would give a negative value, so it is clamped to 0.
    if (i < 0)
      i = 0;
    // This must run before setLoginState below, which hands menuItems and moreItems to the
    // adapters.
    initMenuItems();
    ViewGroup menuView = (ViewGroup)activity.getLayoutInflater().inflate(R.layout.sliding_menu, null);
    this.funcList = ((ListView)menuView.findViewById(R.id.lv_func_list));
    this.moreList = ((ListView)menuView.findViewById(R.id.lv_more_list));
    this.switchUserView = menuView.findViewById(R.id.iv_switch_user);
    this.loginView = menuView.findViewById(R.id.tv_go_login);
    this.levelLayout = menuView.findViewById(R.id.rl_level);
    this.bottomLayout = ((LinearLayout)menuView.findViewById(R.id.ll_sliding_buttom));
    this.topAdImage = ((AsyncLoadImage)menuView.findViewById(R.id.iv_matro_ad1));
    this.bottomAdImage = ((AsyncLoadImage)menuView.findViewById(R.id.iv_matro_ad2));

    this.headImage = ((ImageView)menuView.findViewById(R.id.iv_login_head));
    this.levelIcon = ((ImageView)menuView.findViewById(R.id.levelView));
    this.cardIcon = ((ImageView)menuView.findViewById(R.id.cardView));

    // These views must be found before setLoginState runs, since it writes to welcomeText,
    // levelAndCard, loginView and switchUserView.
    this.welcomeText = ((TextView)menuView.findViewById(R.id.tv_welecome_msg));
    this.levelAndCard = ((UserAndCardLevel)menuView.findViewById(R.id.levelAndCardContainer));
    this.levelAndCard.setUserLevel(CardAndRegionConfig.PageType.MINE);

    this.allOrderLayout = ((LinearLayout)menuView.findViewById(R.id.ll_allorder));
    this.topUpOrderText = ((TextView)menuView.findViewById(R.id.tv_topuporder));
    this.shoppingMallOrderText = ((TextView)menuView.findViewById(R.id.tv_shoppingmallorder));
    this.businessOrderText = ((TextView)menuView.findViewById(R.id.tv_businesstransactionorder));
    this.quickOrderText = ((TextView)menuView.findViewById(R.id.tv_quickorder));
    this.fourGLevelText = ((TextView)menuView.findViewById(R.id.tv_4glevel));
    this.fourGLevelNumText = ((TextView)menuView.findViewById(R.id.tv_4glevelnum));
    this.cardLevelText = ((TextView)menuView.findViewById(R.id.tv_cardlevel));
    this.bottomLineUpView = menuView.findViewById(R.id.v_buttom_lineup);
    this.bottomLineSplitView = menuView.findViewById(R.id.v_buttom_linespit);

    this.allOrderLayout.setOnClickListener(this);
    this.topUpOrderText.setOnClickListener(this);
    this.shoppingMallOrderText.setOnClickListener(this);
    this.businessOrderText.setOnClickListener(this);
    this.quickOrderText.setOnClickListener(this);
    this.switchUserView.setOnClickListener(this);
    this.loginView.setOnClickListener(this);

    this.headImage.setOnClickListener(this);
    this.levelIcon.setOnClickListener(this);
    this.cardIcon.setOnClickListener(this);

    this.slidingMenu = new com.slidingmenu.lib2.SlidingMenu(activity);
    this.slidingMenu.setMode(com.slidingmenu.lib2.SlidingMenu.RIGHT);
    // With TOUCHMODE_NONE, swiping on the content does not open the menu, so it opens only through
    // calls such as toggle.
    this.slidingMenu.setTouchModeAbove(com.slidingmenu.lib2.SlidingMenu.TOUCHMODE_NONE);
    this.slidingMenu.setBehindOffset(i);
    this.slidingMenu.setFadeDegree(0.35F);
    this.slidingMenu.attachToActivity(activity, com.slidingmenu.lib2.SlidingMenu.SLIDING_CONTENT);
    this.slidingMenu.setMenu(menuView);
    // slidingMenu must already exist here, because setLoginState calls invalidate on it.
    setLoginState(MyApplication.communicationManager.isLogin());

    this.slidingMenu.setOnOpenedListener(new SideMenuCloseListener(this));

    // This runs last because it needs bottomLayout from the lookups above and starts the
    // asynchronous ad query.
    initBottomLayout();
  }

  /**
   * Switches the header between the logged-in and logged-out views, then rebuilds both list
   * adapters and resizes each list to fit every row. New adapters are made on each call, and
   * setMessageCount refreshes whichever one is current.
   */
  public void setLoginState(boolean loggedIn)
  {
    if (loggedIn)
    {
      String userName = MyApplication.communicationManager.custName;
      // The raw customer name passes through HomeIconActivity.formatUserName before the greeting
      // suffix is appended.
      userName = HomeIconActivity.formatUserName(userName);
      loadUserHead();
      this.welcomeText.setText(userName + ",您好!");
      this.levelLayout.setVisibility(View.GONE);
      this.levelAndCard.refresh();

      this.loginView.setVisibility(View.GONE);
      this.switchUserView.setVisibility(View.VISIBLE);
    }
    else
    {
      this.headImage.setImageResource(R.drawable.ic_unlogin_head);
      this.welcomeText.setText("亲，登录后更精彩！");
      this.switchUserView.setVisibility(View.GONE);
      this.levelLayout.setVisibility(View.GONE);
      this.loginView.setVisibility(View.VISIBLE);
    }
    // fitListHeight needs the adapter set first, because it reads the row count from
    // listView.getAdapter().
    this.menuAdapter = new SideMenuAdapter(this.activity, this.menuItems);
    this.funcList.setAdapter(this.menuAdapter);
    fitListHeight(this.funcList);
    this.moreAdapter = new SideMenuAdapter(this.activity, this.moreItems);
    this.moreList.setAdapter(this.moreAdapter);
    fitListHeight(this.moreList);
    this.slidingMenu.invalidate();
  }

  @Override
  public void onClick(View v)
  {
    // Each header or order view registered in the constructor maps to one case; the login view and
    // the switch-user view lead to the same screen.
    switch (v.getId())
    {
      case R.id.iv_login_head:
      {
        openUserInfo();
        break;
      }
      case R.id.iv_switch_user:
      case R.id.tv_go_login:
      {
        activity.startActivity(new Intent(this.activity, SwitchUserActivity.class));
        break;
      }
      case R.id.ll_allorder:
      {
        Intent intent = new Intent(this.activity, MyOrderListActivity.class);
        // The filter and title travel as a HashMap under the "map" extra; HashMap is Serializable,
        // so the cast holds.
        Map map = new HashMap();
        map.put("type", CardAndRegionConfig.OrderFilter.ALL);
        map.put("title", "所有订单");
        intent.putExtra("map", (Serializable)map);
        this.activity.startActivity(intent);
        break;
      }
      case R.id.tv_topuporder: //充值订单
      {
        // Each order shortcut opens first, then its label is recorded through showToast.
        ShortcutActions.RECHARGE_ORDER.open(this.activity);
        showToast("充值订单");
        break;
      }
      case R.id.tv_shoppingmallorder:
      {//商城订单
        ShortcutActions.MALL_ORDER.open(this.activity);
        showToast("商城订单");
        break;
      }
      case R.id.tv_businesstransactionorder:
      {//业务办理订单
        ShortcutActions.BUSINESS_ORDER.open(this.activity);
        showToast("业务办理订单");
        break;}
      case R.id.tv_quickorder:
      {
        Intent intent = new Intent(this.activity, QuickOrderActivity.class);
        this.activity.startActivity(intent);
        showToast("快速查询");
        break;
      }
      case R.id.levelView:
      {
        // The level icon and the card icon lead to the same shortcut.
        ShortcutActions.OPEN_KEFU_PRIVILEGE.open(activity);
        break;
      }
      case R.id.cardView:
      {
        ShortcutActions.OPEN_KEFU_PRIVILEGE.open(activity);
        break;
      }
      default:
        break;
    }
  }

  private void openUserInfo()
  {
    // Chooses between two profile screens from the useOldInfoPage flag, the same choice
    // initMenuItems makes for the account row.
    Intent intent = new Intent(this.activity, MyApplication.useOldInfoPage ? MyInfoActivityOld.class : MyInfoActivity.class);
    this.activity.startActivity(intent);
  }

  private void initMenuItems()
  {
    // Items are added in display order: account, points, messages.
    menuItems = new ArrayList();
    moreItems = new ArrayList();
    imageLoader = new AsyncBitmapLoader();
    accountItem = new MenuItem(R.drawable.ic_account_sliding, "我的账户", MyApplication.useOldInfoPage ? MyInfoActivityOld.class : MyInfoActivity.class);
    pointsItem = new MenuItem(R.drawable.ic_share_gift_sliding, "我的积分", PointsQueryActivity.class);
    // messageItem is kept in a field so setMessageCount can update its badge.
    messageItem = new MenuItem(R.drawable.ic_message_sliding, "我的通知", MyMessageActivity.class);
    menuItems.add(accountItem);
    menuItems.add(pointsItem);
    menuItems.add(messageItem);
  }

  public boolean isMenuOpen()
  {
    // Reports closed when no SlidingMenu exists.
    return this.slidingMenu == null ? false : this.slidingMenu.isMenuShowing();
  }

  public void hideMenu() {
    if (this.slidingMenu != null) {
      // toggle flips the current state, so this closes the menu when it is showing; the level and
      // card view is refreshed first.
      levelAndCard.refresh();
      this.slidingMenu.toggle();
    }
  }

  public void setMessageCount(int count) {
    // badge shows at most 99
    if (count < 0)
      count = 0;
    else if (count > 99)
      count = 99;
    // Example: 150 is stored as 99 and -3 as 0.
    messageItem.badgeCount = count;
    // Only the function list is refreshed, since the message row lives in menuItems.
    this.menuAdapter.notifyDataSetChanged();
  }

  private TextView welcomeText;
  private UserAndCardLevel levelAndCard;
  private LinearLayout allOrderLayout;
  private TextView topUpOrderText;
  private TextView shoppingMallOrderText;
  private TextView businessOrderText;
  private TextView quickOrderText;
  private TextView fourGLevelText;
  private TextView fourGLevelNumText;
  private TextView cardLevelText;
  View bottomLineUpView;
  View bottomLineSplitView;
  /**
   * Updates only the greeting and the level view; unlike setLoginState, it leaves the head image,
   * buttons and lists as they are.
   */
  public void setWelcomeName(String name){
    String newName = HomeIconActivity.formatUserName(name);
    welcomeText.setText(newName+",您好!");
    levelAndCard.refresh();
  }
  /**
   * SideMenuAdCallback calls this with true once a banner with order 1 or 2 arrives.
   */
  public void setBottomVisible(boolean visible) {
    this.bottomLayout.setVisibility(visible ? LinearLayout.VISIBLE : LinearLayout.GONE);
    // Redraws the menu after the bottom bar appears or disappears.
    slidingMenu.invalidate();
  }

  private void initBottomLayout() {
    // Sizes the bottom bar to the 285dp menu width and a 50dp height, which is 570 by 100 pixels
    // at density 2, then starts the ad query.
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.bottomLayout.getLayoutParams();
    ScreenParams screenParams = ScreenParams.getInstance(this.activity);
    layoutParams.width = ((int)(285.0F * screenParams.density));
    layoutParams.height = ((int)(50.0F * screenParams.density));
    this.bottomLayout.setLayoutParams(layoutParams);
    loadAds();
  }

  /**
   * Keeps the 285dp width but takes the height in raw pixels, not dp.
   */
  public void setBottomHeight(int height) {
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.bottomLayout.getLayoutParams();
    ScreenParams screenParams = ScreenParams.getInstance(this.activity);
    layoutParams.width = ((int)(285.0F * screenParams.density));
    layoutParams.height = height;

    this.bottomLayout.setLayoutParams(layoutParams);
  }

  /**
   * Requests page 1 of the side menu ads. Results go to SideMenuAdCallback, and a failure leaves the
   * menu unchanged.
   */
  private void loadAds() {
    QueryAdListTask adTask = new QueryAdListTask(this.activity, CardAndRegionConfig.EntryPoint.SLIDDINGMENU_RECOMMEND);
    adTask.setPageFromOffset(1);
    adTask.setCallback(new SideMenuAdCallback(this));
    adTask.execute(new String[0]);
  }

  /**
   * Sets a ListView's height to hold every row at 48dp each, plus the dividers between them.
   */
  protected void fitListHeight(ListView listView)
  {
    ListAdapter adapter = listView.getAdapter();
    // Without an adapter the height is left unchanged.
    if (adapter != null)
    {
      // every row is 48dp high, plus the dividers between rows
      int i = Toolkits.dipToPx(activity, 48.0F) * adapter.getCount();
      ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();

      int j = listView.getDividerHeight();
      // Example: if dipToPx returns 96 and there are 3 rows with a 2px divider, the height is 96*3
      // + 2*2 = 292. An empty adapter gives 0, because max keeps the divider count from going
      // negative.
      layoutParams.height = (i + j * Math.max(0, adapter.getCount() - 1));
      listView.setLayoutParams(layoutParams);
    }
  }

  private void loadHeadImage(ImageView imageView, String url)
  {
    // The same default head drawable stands in while loading, for an empty URL and on failure.
    com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions = this.imageLoader.createDisplayOptions()
            .showImageOnLoading(R.drawable.ic_login_head)
            .showImageForEmptyUri(R.drawable.ic_login_head)
            .showImageOnFail(R.drawable.ic_login_head)
            .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED)
            .build();
    this.imageLoader.displayImage(url, imageView, displayOptions, null);
  }

  public void loadUserHead() {
    // Loads from the portrait URL held by communicationManager; setHeadBitmap instead shows its
    // userIcon bitmap directly.
    loadHeadImage(this.headImage, MyApplication.communicationManager.portraitUrl);
  }

  public void setHeadBitmap() {
    this.headImage.setImageBitmap(MyApplication.communicationManager.userIcon);
  }

  public void refreshLevel() {
    this.levelAndCard.updateLevelIcon();
  }

  public void releaseLevel()
  {
    this.levelAndCard.updateCardIcon();
  }

  public void showToast(String label)
  {
    // Forwards the label to TrackingHelper for click tracking.
    TrackingHelper.trackUserInfoBtnClick(label);
  }
}
