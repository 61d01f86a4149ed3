/*
 * Runs the home screen: a looping top ad banner, a paged grid of function icons, a second ad
 * block, fee and data-usage widgets, and an unread-message badge. onCreate binds the views, runs
 * the init steps in a fixed order and registers a receiver; the receiver re-runs parts of that
 * setup when login, name, fee, data usage, icons or messages change. Two ad queries are started
 * with callback objects built on this activity, and showBannerAds and showSecondBannerAds are the
 * package-visible methods that turn a query response into banner pages and icons. The second one
 * also rewrites the stored timed links that mergeFuncItems splices into the first icon page. State
 * shared across these steps includes funcItems, funcGrid, matroViews and showBanner.
 */
package com.ct.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ct.client.adapter.LoopPagerAdapter;
import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.common.ScreenParams;
import com.ct.client.common.Toolkits;
import com.ct.client.common.TrackingHelper;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.CallbackFactory;
import com.ct.client.communication.response.QueryAdListResponse;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.communication.response.model.CommonLinkItem;
import com.ct.client.communication.task.QueryAdListTask;
import com.ct.client.communication.task.QueryBillSumChargeTask;
import com.ct.client.communication.task.QueryCanUseFeeTask;
import com.ct.client.model.IconItem;
import com.ct.client.model.LinkItemDbHelper;
import com.ct.client.model.TimedLinkItem;
import com.ct.client.msgcenter.MsgCenterDbHelper;
import com.ct.client.recharge.ReChargeMainActivity;
import com.ct.client.widget.AsyncLoadImage;
import com.ct.client.widget.AutoLoopViewPager;
import com.ct.client.widget.AutoStickScrollView;
import com.ct.client.widget.FlowCircle;
import com.ct.client.widget.FlowCircleSlipButton;
import com.ct.client.widget.HomeFuncGrids;
import com.ct.client.widget.WidgetFeeInfo;
import com.ct.client.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面
 */
public class HomeIconActivity extends MyActivity {

    // 自动翻页视图
    private AutoLoopViewPager bannerPager;
    /**
     * Holds the icon pages: page 0 is funcGrid with the merged items, and each later page is one
     * group from storage.
     */
    private ViewPager funcPager;
    // 图标指示符
    private LinearLayout pointContainer;
    // 箭头指示符
    View leftPointer, rightPointer;
    // 页码指示符
    ImageView[] pointers;
    // 功能按钮图标
    private List<List<IconItem>> funcGroups;
    /**
     * initFuncPager replaces this grid each time it runs, so showSecondBannerAds always redraws
     * whichever first-page grid is current.
     */
    private HomeFuncGrids funcGrid;
    // 功能项
    private List<Object> funcItems;
    // 定时替换的数据接口
    private LinkItemDbHelper linkDbHelper;
    // 消息数量
    private TextView msgNumView;
    // 话费/流量指示器
    private View flowCircleLayout;
    private FlowCircle flowCircle;
    private FlowCircleSlipButton flowSlipButton;
    /**
     * The four fee tiles; refreshFeeInfo resets each one and attaches the listener fields below.
     */
    WidgetFeeInfo feeUsedInfo, feeLeftInfo, talktimeInfo, pointInfo;
    TextView monthFeeView, balanceView;
    private TextView userNameView, flowTextView;
    private ProgressBar flowProgress;
    private TextView flowNameView;
    // 粘性滚动视图
    private AutoStickScrollView stickScrollView;
    /**
     * coverView is the view the scroll view keeps stuck; loginView is shown only when no account
     * is present.
     */
    private View coverView, loginView;
    View scrollDownView;

    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
     */
    private ActionReceiver actionReceiver = new ActionReceiver();

    /**
     * Second ad slots in order-value order: index i holds the slot for ad order i+1 (1–3 images, 4
     * add-flow image, 5 text). It stays empty when the second banner is hidden.
     */
    private List<Object> matroViews = new ArrayList<Object>();

    /**
     * Slot height is width × 0.125 × 3, so a 720 px screen gives 240 px wide, 90 px high images.
     */
    private float heightRatio = 0.125F;

    /**
     * Cleared by initBanner on screens 480 px tall or less; initSecondBanner reads it, so
     * initBanner must run first.
     */
    private boolean showBanner = true; // is banner show
    /**
     * When null, onAdFunc05 falls back to the recharge page.
     */
    private CommonLinkItem commonLink;

    /**
     * Listeners are held as fields so refreshFeeInfo reattaches the same instances on every
     * refresh.
     */
    private View.OnClickListener leftFeeListener = new BalanceClickListener(this);
    private View.OnClickListener usedFeeListener = new MonthBillClickListener(this);
    private View.OnClickListener talktimeListener = new LeftCallClickListener(this);
    private View.OnClickListener pointListener = new PointClickListener(this);
    private FlowCircleSlipButton.OnActionListener slipListener = new SlipOnListener(this);
    private FlowCircleSlipButton.OnActionListener slipChangeListener = new SlipOffListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_home_icon);

        bannerPager = (AutoLoopViewPager) this.findViewById(R.id.vPager);
        pointContainer = (LinearLayout) this.findViewById(R.id.ll_func_points);
        leftPointer = this.findViewById(R.id.iv_pointer_left);
        rightPointer = this.findViewById(R.id.iv_pointer_right);

        msgNumView = (TextView) this.findViewById(R.id.tv_msg_num);
        monthFeeView = (TextView) this.findViewById(R.id.tv_fee_used);
        balanceView = (TextView) this.findViewById(R.id.tv_fee_left);
        userNameView = (TextView) this.findViewById(R.id.tv_user_name);
        flowTextView = (TextView) this.findViewById(R.id.tv_flow);
        flowProgress = (ProgressBar) this.findViewById(R.id.pb_flow);
        flowNameView = (TextView) this.findViewById(R.id.tv_pbname);
        flowCircle = (FlowCircle) this.findViewById(R.id.flow_circle);
        flowSlipButton = (FlowCircleSlipButton) this.findViewById(R.id.flow_circle_slipbutton);
        feeUsedInfo = (WidgetFeeInfo) this.findViewById(R.id.wfi_fee_used);
        feeLeftInfo = (WidgetFeeInfo) this.findViewById(R.id.wfi_fee_left);
        talktimeInfo = (WidgetFeeInfo) this.findViewById(R.id.wfi_talktime_left);
        pointInfo = (WidgetFeeInfo) this.findViewById(R.id.wfi_point_num);

        coverView = this.findViewById(R.id.ll_cover);
        scrollDownView = this.findViewById(R.id.iv_scroll_down);
        stickScrollView = (AutoStickScrollView) this.findViewById(R.id.sv_content);
        funcPager = (ViewPager) this.findViewById(R.id.vPagerFunc);
        loginView = this.findViewById(R.id.ll_login);
        flowCircleLayout = this.findViewById(R.id.ll_flow_circle);

        funcGrid = new HomeFuncGrids(activity);
        funcItems = new ArrayList<Object>();

        linkDbHelper = new LinkItemDbHelper(activity);

        // Order matters: initBanner sets showBanner before initSecondBanner reads it, and
        // initFuncPager replaces funcItems and funcGrid created just above.
        initScrollView();
        initBanner();
        initSecondBanner();
        initFuncPager();
        initFlowViews();
        refreshFeeInfo();

        // 登录成功/切换账号
        IntentFilter intentFilter = new IntentFilter();
        // Each action here is dispatched by ActionReceiver; an action added here needs a matching
        // branch there.
        intentFilter.addAction("ACTION_LOGIN_SUCC");
        intentFilter.addAction("ACTION_UPDATE_NAME");
        intentFilter.addAction("ACTION_UPDATE_FEE");
        intentFilter.addAction("ACTION_UPDATE_FLOW");
        intentFilter.addAction("ACTION_UPDATE_ICON");
        intentFilter.addAction("ACTION_GOLAST_ICON");
        intentFilter.addAction("ACTION_MSG_CENTER");
        this.registerReceiver(actionReceiver, intentFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 设置自动切换
        bannerPager.resumeAutoLoop();
        // 消息数量
        showMsgCount();

        // 更新登录视图
        updateLoginState();
    }

    @Override
    protected void onPause() {
        super.onPause();

        bannerPager.pauseAutoLoop();
    }

    @Override
    protected void onDestroy() {
        this.unregisterReceiver(actionReceiver);

        super.onDestroy();
    }

    /**
     * 更新登录状态
     */
    private void updateLoginState() {
        // With an account, scrolling is unlocked and the stored slip preference chooses whether
        // the view starts at the top.
        if (MyApplication.communicationManager.hasAccount()) {
            // 已登录
            stickScrollView.unlockTouch();

            loginView.setVisibility(View.GONE);
            flowCircleLayout.setVisibility(View.VISIBLE);

            // When the slip setting is on, the view starts at the top and the scroll-down hint is
            // hidden; otherwise the hint stays visible.
            if (PreferenceUtil.isSlipEnabled(activity)) {
                stickScrollView.setAtTop(true);
                scrollDownView.setVisibility(View.INVISIBLE);
            } else {
                stickScrollView.setAtTop(false);
                scrollDownView.setVisibility(View.VISIBLE);
            }
        } else {
            // 未登录
            stickScrollView.lockTouch();
            stickScrollView.setAtTop(false);

            // 未登录
            loginView.setVisibility(View.VISIBLE);
            flowCircleLayout.setVisibility(View.VISIBLE);

            scrollDownView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 初始化滚动类，设置可滚动范围
     */
    private void initScrollView() {
        // 点击登录图标切换账号
        loginView.setOnClickListener(new HomeSwitchUserClickListener(this));
        stickScrollView.setStickView(coverView);
        // Scroll range is circle height + fee height − second fee height, rounded by adding 0.5
        // then truncating; e.g. 200.4 + 80 − 40 = 240.4, and 240.9 truncates to 240.
        int scrollAmount =
                (int) (getResources().getDimension(R.dimen.home_flow_circle_height)
                        + getResources().getDimension(R.dimen.home_fee_info_height)
                        - getResources().getDimension(R.dimen.home_fee_info_height2) + 0.5F);
        // 可滚动的距离
        stickScrollView.setMaxScroll(scrollAmount);
        // The fade distance is the second fee height rounded the same way.
        stickScrollView
                .setFadeDistance((int) (getResources().getDimension(R.dimen.home_fee_info_height2) + 0.5F));
        stickScrollView.setEdgeListener(new ScrollStateListener(this));
    }

    /**
     * 初始化第一广告位
     */
    private void initBanner() {
        RelativeLayout layout = (RelativeLayout) this.findViewById(R.id.rl_banner);

        int screenWidth = ScreenParams.getInstance(activity).screenWidth;
        int screenHeight = ScreenParams.getInstance(activity).screenHeight;

        // Banner height follows screen height: ≤320 hidden, ≤480 width/2.56 with the second banner
        // also off, ≤800 width/2.2, taller with a navigation bar width/2.3, else width/1.8 (720 px
        // wide → 400 px).
        if (screenHeight <= 320) {
            // 不显示广告图片
            layout.setVisibility(View.GONE);
            showBanner = false;
        } else if (screenHeight <= 480) {
            LinearLayout.LayoutParams layoutLp =
                    new LinearLayout.LayoutParams(screenWidth, (int) (screenWidth / 2.56));
            layout.setLayoutParams(layoutLp);

            showBanner = false;
        } else if (screenHeight <= 800) {
            LinearLayout.LayoutParams layoutLp =
                    new LinearLayout.LayoutParams(screenWidth, (int) (screenWidth / 2.2));
            layout.setLayoutParams(layoutLp);
        } else if (Toolkits.hasNavigationBar(activity)){
            LinearLayout.LayoutParams layoutLp =
                    new LinearLayout.LayoutParams(screenWidth, (int) (screenWidth / 2.3));
            layout.setLayoutParams(layoutLp);
        } else {
            LinearLayout.LayoutParams layoutLp =
                    new LinearLayout.LayoutParams(screenWidth, (int) (screenWidth / 1.8));
            layout.setLayoutParams(layoutLp);
        }

        // The default page goes in first so the pager is never empty; a successful ad response
        // with a positive count replaces it.
        addDefaultBanner();
        loadBannerAds();
    }

    private void addDefaultBanner() {
        ArrayList<View> viewList = new ArrayList<View>();

        View v = getLayoutInflater().inflate(R.layout.home_banner1, null);
        AsyncLoadImage img = (AsyncLoadImage) v.findViewById(R.id.ali_banner);
        AdItem adItem = new AdItem();
        // The default page carries a fixed link type and link that its click listener uses.
        adItem.setLinkType("1");
        adItem.setLink("30017");
        img.setBackgroundResourceId(R.drawable.banner_default);
        v.setOnClickListener(new AdBannerClickListener(this, adItem));

        viewList.add(v);

        // Sets a single page with a real-page count of 1.
        bannerPager.setPages(viewList, 1, null);
    }

    /**
     * 共用第一广告位请求
     */
    private void loadBannerAds() {
        // Queries ads for the home-switch entry point from offset 1, with a status listener and
        // result callback built on this activity.
        QueryAdListTask task = new QueryAdListTask(activity,
                CardAndRegionConfig.EntryPoint.HOMEPAGE_SWITCH);
        task.setPageFromOffset(1);
        task.setStatusListener(new HomeDataCallback(this));
        task.setCallback(new HomeDataResponseCallback(this));
        task.execute();
    }

    /**
     * 共用第一广告位回调
     *
     * @param data
     */
    void showBannerAds(Object data) {
        // The data must be a QueryAdListResponse or this cast throws.
        QueryAdListResponse response = (QueryAdListResponse) data;

        // The count comes from the response total, not the list size; zero or less leaves the
        // current pages untouched.
        int count = response.getTotalCount();

        if (count > 0) {
            ArrayList<View> viewList = new ArrayList<View>();
            LayoutInflater inflater = getLayoutInflater();
            View v;

            // 页数为2的补齐
            if (count == 2) {
                v = inflater.inflate(R.layout.home_banner1, null);
                ((AsyncLoadImage) v.findViewById(R.id.ali_banner)).loadImage((response
                        .getAdItems().get(response.getAdItems().size() - 1)).getIconUrl());
                viewList.add(v);
            }

            for (AdItem item : response.getAdItems()) {
                // Items whose link is not legal for this activity are skipped, so the list can
                // hold fewer real pages than count.
                if (!item.isLinkLegal(activity)) {
                    continue;
                }

                v = inflater.inflate(R.layout.home_banner1, null);
                ((AsyncLoadImage) v.findViewById(R.id.ali_banner)).loadImage(item.getIconUrl());
                v.setOnClickListener(new AdItemClickListener(this, item));

                viewList.add(v);
            }

            // 页数为2的补齐
            if (count == 2) {
                v = inflater.inflate(R.layout.home_banner1, null);
                ((AsyncLoadImage) v.findViewById(R.id.ali_banner)).loadImage(
                        response.getAdItems().get(0).getIconUrl());
                viewList.add(v);
            }

            bannerPager.setPages(viewList, count, null);
        }
    }

    /**
     * 初始化第二广告位
     */
    private void initSecondBanner() {
        // Without the first banner the whole second-banner block is hidden and no second query
        // runs from here.
        if (!showBanner) {
            LinearLayout layout = (LinearLayout) findViewById(R.id.ll_second_banner);
            layout.setVisibility(View.GONE);
        } else {
            int screenWidth = ScreenParams.getInstance(activity).screenWidth;

            // 第二广告位
            AsyncLoadImage imageAd1 = (AsyncLoadImage) this.findViewById(R.id.iv_matro_ad1);
            AsyncLoadImage imageAd2 = (AsyncLoadImage) this.findViewById(R.id.iv_matro_ad2);
            AsyncLoadImage imageAd3 = (AsyncLoadImage) this.findViewById(R.id.iv_matro_ad3); // 底部
            AsyncLoadImage imageAdFlow = (AsyncLoadImage) this.findViewById(R.id.iv_matro_ad4);

            // 固定图片大小
            int width = screenWidth / 3;
            int height = (int) (width * heightRatio * 3.0F);

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageAd1.getLayoutParams();
            lp.width = width;
            lp.height = height;
            imageAd1.setLayoutParams(lp);

            lp = (LinearLayout.LayoutParams) imageAd2.getLayoutParams();
            lp.width = width;
            lp.height = height;
            imageAd2.setLayoutParams(lp);

            lp = (LinearLayout.LayoutParams) imageAd3.getLayoutParams();
            lp.width = width;
            lp.height = height;
            imageAd3.setLayoutParams(lp);

            // 加流量固定图片
            imageAdFlow.setBackgroundResourceId(R.drawable.ic_add_flow);
            imageAdFlow.setOnClickListener(new RechargeClickListener(this));

            // 轮播位置
            TextView textAd1 = (TextView) findViewById(R.id.tv_matro_ad5);
            textAd1.setOnClickListener(new RechargeEntryClickListener(this));

            // Insertion order sets which ad order each view answers to, so it must match the order
            // values.
            matroViews.add(imageAd1);
            matroViews.add(imageAd2);
            matroViews.add(imageAd3);
            matroViews.add(imageAdFlow);
            matroViews.add(textAd1);

            loadSecondBannerAds();
        }
    }

    /**
     * 共用第二广告位请求
     */
    private void loadSecondBannerAds() {
        QueryAdListTask task = new QueryAdListTask(activity,
                CardAndRegionConfig.EntryPoint.HOME_PAGE_SECOND);
        task.setPageFromOffset(1);
        task.setStatusListener(new HomeRefreshCallback(this));
        task.setCallback(new HomeIconCallback(this));
        task.execute();
    }

    /**
     * 共用第二广告位回调，主页图标，和轮播定时替换图片
     *
     * @param data
     */
    void showSecondBannerAds(Object data) {
        QueryAdListResponse response = (QueryAdListResponse) data;
        if (response.getTotalCount() > 0) {
            List<Object> items = new ArrayList<Object>();

            // mergeFuncItems later reassigns funcItems to a fresh list, so this clear only affects
            // the old list.
            funcItems.clear();
            for (int i = 0; i < response.getAdItems().size(); i++) {
                AdItem item = response.getAdItems().get(i);

                int order = item.getOrderInt();

                // 设置匹配的第二广告位
                if (order >= 1 && order <= matroViews.size()) {
                    View v = (View) matroViews.get(order - 1);
                    if (v instanceof AsyncLoadImage) {
                        AsyncLoadImage img = (AsyncLoadImage) v;
                        img.loadImage(item.getIconUrl());
                        img.setOnClickListener(new HomeAdClickListener(this, item));
                    } else if (v instanceof TextView) {
                        TextView textView = (TextView) v;
                        textView.setText(item.getTitle());
                        textView.setOnClickListener(new HomeBannerClickListener(this, item));
                    }
                }

                // 设置图标位的新闻
                if (order >= 6 && order <= 10) {
                    TimedLinkItem newsItem =
                            new TimedLinkItem(activity, item.getNews(), item.getOrder(),
                                    item.getIconUrl(), item.getTitle(), item.getLinkType(),
                                    item.getLink());
                    items.add(newsItem);
                }
            }

            // 保存新闻数据
            linkDbHelper.clearLinks();
            linkDbHelper.saveLinks(items);

            // 合并图标到首页
            mergeFuncItems();

            // 设置到第一页Grids
            funcGrid.hideAll();
            funcGrid.showMixedItems(funcItems);
        }
    }

    // 用保存的新闻替换默认图标中对应位置的项
    private void mergeFuncItems() {
        // 生成默认数据
        funcItems = MyApplication.storage.getHomeItems(activity);

        // 保存的数据
        List<TimedLinkItem> lastLinks = linkDbHelper.loadLinks();
        // Each link replaces the default at index order − 6; e.g. order 8 replaces the third item.
        // Indexes outside the list are ignored, and if two links share an order the later one
        // wins. Remove then add keeps the size unchanged.
        for (TimedLinkItem link : lastLinks) {
            int index = link.getOrder() - 6;
            if (index >= 0 && index < funcItems.size()) {
                // 去掉
                funcItems.remove(index);

                // 加入
                funcItems.add(index, link);
            }
        }

        // 添加更多按钮
        funcItems.add(MyApplication.storage.refreshAddItem(activity));
    }

    /**
     * 初始化功能图标
     */
    private void initFuncPager() {
        // Merging first lets the first page show stored links before any new ad response arrives.
        mergeFuncItems();

        ArrayList<View> viewList = new ArrayList<View>();

        // 功能按钮
        funcGroups =
                MyApplication.storage.getPagedItems(activity,
                        MyApplication.communicationManager.hasAccount());
        // Replaces the field so later ad responses redraw the grid that is actually in the pager.
        funcGrid = new HomeFuncGrids(activity);
        funcGrid.showMixedItems(funcItems);
        viewList.add(funcGrid);

        for (List<IconItem> items : funcGroups) {
            HomeFuncGrids grids = new HomeFuncGrids(activity);
            grids.showItems(items);
            viewList.add(grids);
        }

        // 适配器
        LoopPagerAdapter adapter = new LoopPagerAdapter(viewList);
        funcPager.setAdapter(adapter);

        // 页码初始化
        pointContainer.removeAllViews();
        // One dot per page; viewList always has at least the first grid, so pointers[0] exists.
        pointers = new ImageView[viewList.size()];
        ViewGroup.LayoutParams pointerLp =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < viewList.size(); i++) {
            pointers[i] = new ImageView(activity);
            pointers[i].setImageResource(R.drawable.point_nor2);
            pointers[i].setPadding(5, 0, 5, 0);
            pointContainer.addView(pointers[i], pointerLp);
        }
        // 默认第一个被设置
        pointers[0].setImageResource(R.drawable.point_sel2);

        // 初始化左右箭头
        funcPager.setOnPageChangeListener(new HomeBannerPageChangeListener(this, viewList));
        leftPointer.setVisibility(View.INVISIBLE);
        rightPointer.setVisibility(viewList.size() > 1 ? View.VISIBLE : View.INVISIBLE);

        funcPager.setCurrentItem(0);
    }

    // 回到最后一页
    private void goToLastPage() {
        // Moves to the adapter's last position; it does nothing before the adapter is set.
        if (funcPager != null && funcPager.getAdapter() != null) {
            funcPager.setCurrentItem(funcPager.getAdapter().getCount() - 1);
        }
    }

    /**
     * 流量视图
     */
    private void initFlowViews() {
        // 初始化流量比例
        flowSlipButton.setDomestic(PreferenceUtil.isDomestic(activity));
        updateFlowVisibility();

        // 注册点击和滑动处理
        flowCircle.setCoverClickListener(new FlowClickListener(this));
        flowSlipButton.setCoverClickListener(new JfyFlowClickListener(this));
        flowSlipButton.setOnFirstListener(slipListener);
        flowSlipButton.setOnSecondListener(slipChangeListener);

        showUserName();
        showFlowUsage();
    }

    private void updateFlowVisibility() {
        // Guest mode uses the slip button, otherwise the circle; exactly one of them is visible.
        if (MyApplication.communicationManager.guestMode) {
            flowCircle.setVisibility(View.GONE);
            flowSlipButton.setVisibility(View.VISIBLE);
        } else {
            flowCircle.setVisibility(View.VISIBLE);
            flowSlipButton.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新话费信息
     */
    private void refreshFeeInfo() {
        // Resets every tile before attaching listeners and showing cached values.
        feeUsedInfo.reset();
        feeLeftInfo.reset();
        talktimeInfo.reset();
        pointInfo.reset();

        // 点击处理
        feeUsedInfo.setOnClickListener(usedFeeListener);
        feeLeftInfo.setOnClickListener(leftFeeListener);
        talktimeInfo.setOnClickListener(talktimeListener);
        pointInfo.setOnClickListener(pointListener);

        // 显示数据
        showMonthFee();
        showBalance();
    }

    // ==== 本月话费 ====
    final void showMonthFee() {
        CallbackFactory managerInstance = MyApplication.communicationManager;

        // Without a cached value a "-" placeholder is shown instead of an amount.
        if (managerInstance.hasMonthFeeCache()) {
            monthFeeView.setText("本月话费: " + managerInstance.sumCharge + "元");
        } else {
            monthFeeView.setText("本月话费: - 元");
        }
    }

    final void showBalance() {
        CallbackFactory managerInstance = MyApplication.communicationManager;

        if (managerInstance.hasBalanceCache()) {
            balanceView.setText("当前余额 : " + managerInstance.balance + "元");
        } else {
            balanceView.setText("当前余额 : - 元");
        }
    }

    /**
     * 消息数量
     */
    private void showMsgCount() {
        // Zero or less hides the badge; counts above 20 are shown as 20, e.g. 35 unread shows
        // "20".
        int count = new MsgCenterDbHelper(activity).getUnreadMsgCount();

        if (count <= 0) {
            msgNumView.setVisibility(View.GONE);
        } else {
            if (count <= 20) {
                msgNumView.setVisibility(View.VISIBLE);
                msgNumView.setText(count + "");
            } else {
                msgNumView.setVisibility(View.VISIBLE);
                msgNumView.setText("20");
            }
        }
    }

    /**
     * 显示默认称呼
     */
    private void showGuestName() {
        // Placeholder name used right after login, until ACTION_UPDATE_NAME brings the real one.
        String fakeName = "客户";

        flowCircle.setUserName(fakeName);
        flowSlipButton.setUserName(fakeName);
        userNameView.setText(fakeName + ",您好");
    }

    // ==== 状态 ====
    /**
     * 用户姓名
     */
    private void showUserName() {
        // The widgets get the full value, while the greeting label gets the shortened form from
        // formatUserName.
        String userName = MyApplication.communicationManager.feeKey;
        flowCircle.setUserName(userName);
        flowSlipButton.setUserName(userName);

        userName = formatUserName(userName);

        userNameView.setText(userName + ",您好");
    }

    private void resetFlowViews() {
        flowCircle.clearSector();
        flowSlipButton.reset();
        flowSlipButton.setDomestic(PreferenceUtil.isDomestic(activity));

        // Placeholder text with full progress and the high drawable until new usage arrives.
        flowTextView.setText(String.format("MB/MB"));
        flowProgress.setProgress(100);
        flowProgress.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_flow_high));
    }

    /**
     * 流量值
     */
    final void showFlowUsage() {
        CallbackFactory managerInstance = MyApplication.communicationManager;
        // Guest mode with the domestic setting needs the national pair, every other case the
        // regular pair; a missing value returns early and leaves the views as they are.
        if (managerInstance.guestMode && PreferenceUtil.isDomestic(activity)
                ? managerInstance.nationalFlowUsedAmount == null || managerInstance.nationalFlowAccAmount == null
                : managerInstance.flowUsedAmount == null || managerInstance.flowAccAmount == null) {
            return;
        }

        try {
            float usedFlow; // 动画的流量
            float totalFlow; // 总流量
            if (MyApplication.communicationManager.guestMode) {
                if (PreferenceUtil.isDomestic(activity)) {
                    // Amounts come as strings and are divided by 1024; the label prints the
                    // results as MB.
                    usedFlow = Float.valueOf(managerInstance.nationalFlowUsedAmount).floatValue() / 1024.0F;
                    totalFlow = Float.valueOf(managerInstance.nationalFlowAccAmount).floatValue() / 1024.0F;
                } else {
                    usedFlow = Float.valueOf(managerInstance.flowUsedAmount).floatValue() / 1024.0F;
                    totalFlow = Float.valueOf(managerInstance.flowAccAmount).floatValue() / 1024.0F;
                }
            } else {
                usedFlow = Float.valueOf(managerInstance.flowUsedAmount).floatValue() / 1024.0F;
                totalFlow = Float.valueOf(managerInstance.flowAccAmount).floatValue() / 1024.0F;
            }
            // Percent used, 0 when the total is 0; e.g. 300 of 500 gives 60, the mid drawable, and
            // the text "300MB/500MB".
            int level =
                    (int) (totalFlow != 0.0F ? 100.0F * usedFlow / totalFlow : 0.0F);

            if (MyApplication.communicationManager.guestMode) {
                // 游客模式流量
                flowSlipButton.setFlow(usedFlow, totalFlow);

                if (PreferenceUtil.isDomestic(activity)) {
                    flowNameView.setText("国内流量 : ");
                } else {
                    flowNameView.setText("省内流量 : ");
                }
            } else {
                // 非游客模式流量
                flowCircle.animateFlow(usedFlow, totalFlow);

                flowNameView.setText("使用流量 : ");
            }

            // Used is rounded while total is truncated, so 299.6 of 500.9 shows "300MB/500MB".
            flowTextView.setText(String.format("%dMB/%dMB", Math.round(usedFlow), (int) totalFlow));

            // Above 80 takes the low drawable, 50–80 the mid one, below 50 the high one.
            if (level > 80) {
                flowProgress.setProgressDrawable(getResources().getDrawable(
                        R.drawable.progressbar_flow_low));
            } else if (level >= 50) {
                flowProgress.setProgressDrawable(getResources().getDrawable(
                        R.drawable.progressbar_flow_mid));
            } else {
                flowProgress.setProgressDrawable(getResources().getDrawable(
                        R.drawable.progressbar_flow_high));
            }
            flowProgress.setProgress(level);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    // 超过4个字符时截取前3个字符加省略号
    public static String formatUserName(String userName) {
        // Null or empty gives "用户"; names of exactly four characters stay whole, and "abcdef"
        // becomes "abc…".
        if (userName != null) {
            if (userName.length() > 0) {
                if (userName.length() > 4) {
                    userName = userName.substring(0, 3) + "…";
                }
            } else {
                userName = "用户";
            }
        } else {
            userName = "用户";
        }

        return userName;
    }

    final void requestPackageInfo() {
        // Runs the bill-sum query without a progress dialog; its result listener is built on this
        // activity.
        QueryBillSumChargeTask task = new QueryBillSumChargeTask(activity);
        task.setShowDialog(false);
        task.setResultListener(new MonthBillQueryCallback(this));
        task.execute();
    }

    final void requestFeeInfo() {
        // Runs the usable-fee query without a progress dialog, with its own result listener.
        QueryCanUseFeeTask task = new QueryCanUseFeeTask(activity);
        task.setShowDialog(false);
        task.setResultListener(new BalanceQueryCallback(this));
        task.execute();
    }

    // ==== Broadcasts ====

    private class ActionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context arg0, Intent data) {
            // Broadcasts without an action are ignored.
            if (data == null || data.getAction() == null) {
                return;
            }

            // On login: refresh fees, show the placeholder name, reset flow views, rebuild icons
            // and login state, reload both ad slots, then pick the flow widget. The second-slot
            // query runs even when that block is hidden.
            if (data.getAction().equals("ACTION_LOGIN_SUCC")) {
                refreshFeeInfo();

                showGuestName();
                resetFlowViews();

                // 刷新图标
                initFuncPager(); // 这里有本地保存的信息
                updateLoginState(); // 判断登录状态

                // 刷新广告位
                loadBannerAds(); // 第一广告位
                loadSecondBannerAds(); // 第二广告位

                updateFlowVisibility();
            } else if (data.getAction().equals("ACTION_UPDATE_NAME")) {
                showUserName();
            } else if (data.getAction().equals("ACTION_UPDATE_FLOW")) {
                showFlowUsage();
            } else if (data.getAction().equals("ACTION_UPDATE_FEE")) {
                showMonthFee();
                showBalance();
            } else if (data.getAction().equals("ACTION_UPDATE_ICON")) {
                initFuncPager();
            } else if (data.getAction().equals("ACTION_GOLAST_ICON")) {
                goToLastPage();
            } else if (data.getAction().equals("ACTION_MSG_CENTER")) {
                showMsgCount();
            }
        }

    }

    // ==== 顶部对应 ====

    public void onChangeUser(View view) {
        // Asks for the sliding menu to toggle by broadcasting ACTION_SLIDING_TOGGLE; it has the
        // public (View) signature that layout onClick attributes require.
        Intent intent = new Intent();
        intent.setAction("ACTION_SLIDING_TOGGLE");
        this.sendBroadcast(intent);
    }

    /**
     * 充值
     *
     * @param view
     */
    public void onAdFunc05(View view) {
        // With no common link it opens the recharge page and tracks a fixed label; otherwise it
        // follows the link and tracks its title.
        if (commonLink == null) {
            ReChargeMainActivity.startPageOne(activity);
            TrackingHelper.trackHomeBtnClick("加流量");
        } else {
            commonLink.goTarget(view.getContext());

            TrackingHelper.trackHomeBtnClick(commonLink.title);
        }
    }

    /**
     * 扫一扫
     * @param view
     */
    public void onQrScanClick(View view){
        // Opens the QR capture screen.
        startActivity(new Intent(activity, CaptureActivity.class));
    }
}
