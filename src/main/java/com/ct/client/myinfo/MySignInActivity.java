/*
 * Builds the monthly sign-in screen from a SignScoreResponse passed in the intent. It shows up to
 * five progress dots, a progress line sized from the signed count, a grid of shortcut tiles and a
 * rotating ad gallery. The gallery first shows a built-in ad list chosen by login state, then
 * queries server ads and replaces the list when onAdsLoaded gets a non-empty result. Each
 * non-empty applyAds call restarts a TimerTask on the shared Timer that posts to timerHandler
 * every five seconds; autoScrollGallery advances one item unless paused is set. The timer is
 * created in onCreate before loadAds and cancelled in onDestroy, and ActionReceiver triggers
 * reloads on broadcasts.
 */
package com.ct.client.myinfo;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.adapter.GridAdapter;
import com.ct.client.common.Logger;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.common.util.DeviceInfo;
import com.ct.client.common.util.MemoryUtil;
import com.ct.client.common.util.NetworkUtil;
import com.ct.client.communication.CardAndRegionConfig.EntryPoint;
import com.ct.client.communication.task.QueryAdListTask;
import com.ct.client.communication.response.QueryAdListResponse;
import com.ct.client.communication.response.SignScoreResponse;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.homepage.AdGalleryAdapter;
import com.ct.client.homepage.GalleryView;
import com.ct.client.widget.NoScrollGridView;
import com.ct.client.widget.item.LinkShortcutItem;
import com.ct.client.widget.item.ShortcutDispatcher;
import com.ct.client.widget.item.ShortcutItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MySignInActivity extends MyActivity implements OnClickListener,
        OnItemClickListener {
    static com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

    private ImageView signInLine;
    private LinearLayout signTagLayout;

    private NoScrollGridView funcGrid;
    private GridAdapter funcAdapter;

    private GalleryView gallery; // 广告滚屏

    /**
     * Adapter and list for the ad gallery. adItems is the list handed to galleryAdapter in
     * initAdapters, and applyAds refills it in place.
     */
    AdGalleryAdapter galleryAdapter;
    List<AdItem> adItems;

    private Timer timer; // 定时器

    private RefreshTask refreshTask; // 定时器任务

    private Button exchangeButton;

    private Button signInBookButton;

    private TextView descriptionText;

    Context context = this;
    /**
     * Data source of funcGrid. It starts as three ShortcutItem tiles, handleAdList can replace
     * them with up to three LinkShortcutItem entries, and onItemClick indexes it by grid position.
     */
    private List<Object> items = new ArrayList<Object>();

    /**
     * Reflects only whether NetworkUtil.checkDataConnection reported a data connection at the last
     * check in onCreate or querySignScore.
     */
    private boolean loggedIn = false;

    private ActionReceiver actionReceiver = new ActionReceiver();

    // 定时器刷新的时间间隔(毫秒)
    private int refreshIntervalMs = 5000;

    /**
     * Toggled by onResume and onPause; autoScrollGallery does nothing while it is true, even
     * though the timer keeps firing.
     */
    boolean paused = false;

    /**
     * One dot per monthly sign-in reward, five in all; the first signedNum dots are switched to
     * the highlighted drawable.
     */
    private ImageView[] signDots = new ImageView[5];

    // 广告的handler的what值
    int adWhat = 0;

    // 广告数据更新的handler
    @SuppressWarnings("rawtypes")
    private Handler adHandler = new SignInMessageHandler(this);

    // 定时任务的handler
    @SuppressWarnings("rawtypes")
    Handler timerHandler = new SignInRefreshHandler(this);

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_my_sign_in);
        Intent intent = getIntent();
        // The extra is cast and read with no null check, so this screen must be started with a
        // serialized SignScoreResponse under the key signscoreresponse.
        SignScoreResponse signScoreResponse = (SignScoreResponse) intent
                .getSerializableExtra("signscoreresponse");
        
        Logger.debug("Dev", "签到返回字段：beanNum" + signScoreResponse.beanNum
                + ", signedNum" + signScoreResponse.signedNum
                + ", description" + signScoreResponse.description);
        String description = signScoreResponse.description;
        // If signedNum does not parse, both counts stay -1; if only beanNum fails, signedNum keeps
        // its parsed value. With -1 the description text is left as it is and no dot is
        // highlighted.
        int signedNum = -1;
        int beanNum = -1;
        try {
            signedNum = Integer.parseInt(signScoreResponse.signedNum);
            beanNum = Integer.parseInt(signScoreResponse.beanNum);
        } catch (NumberFormatException e) {
            // wasn't a number
            e.printStackTrace();
        }
        
        // 初始化功能格数据源
        List<ShortcutItem> shortcuts = new ArrayList<ShortcutItem>();

        shortcuts.add(new ShortcutItem(context, R.drawable.signinad1,
                "流量超市", new SignInLinkAction(this)));

        shortcuts.add(new ShortcutItem(context, R.drawable.signinad2,
                "分享赚欢豆", new SignInRulesLinkAction(this)));

        shortcuts.add(new ShortcutItem(context, R.drawable.signinad3,
                "欢乐游戏", new HappyGameLinkAction(this)));

        // Clearing first keeps the list to exactly these three tiles, even if items already had
        // entries.
        items.clear();
        items.addAll(shortcuts);

        funcAdapter = new GridAdapter(context, items);

        funcGrid = (NoScrollGridView) findViewById(R.id.gv_funcs);

        // 去掉选中效果
        funcGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));

        funcGrid.setAdapter(funcAdapter);

        // 设置item及其内部组件的点击事件
        funcGrid.setOnItemClickListener(this);

        // 触摸监听
        funcGrid.setOnTouchListener(new MoveTouchListener(this));
        
        // 对接gallery
        gallery = (GalleryView) findViewById(R.id.mygallery);

        if (!NetworkUtil.checkDataConnection(
                context, false)) {
            loggedIn = false;
        } else {
            loggedIn = true;
        }
        // Starts a QueryAdListTask for EntryPoint.SIGNSCORE; false tells SignInResultCallback that
        // the call did not come from the login broadcast.
        querySignScore(false);

        // 初始化定时器
        timer = new Timer();

        // Order matters: the list and adapter are created, then bound to the gallery, then filled
        // by loadAds.
        initAdapters();
        bindGalleryAdapter();
        loadAds();
        setupGalleryListeners();
        
        signInBookButton = (Button) findViewById(R.id.bt_signin_book);
        exchangeButton = (Button) findViewById(R.id.bt_bean_exchange);
        
        // The rules button carries the description text from the response into its click listener.
        signInBookButton.setOnClickListener(new SignInBookDescriptionClickListener(this, description));
        exchangeButton.setOnClickListener(new HappyBeansExchangeClickListener(this));
        signDots[0] = (ImageView) findViewById(R.id.iv_sign_one);
        signDots[1] = (ImageView) findViewById(R.id.iv_sign_two);
        signDots[2] = (ImageView) findViewById(R.id.iv_sign_three);
        signDots[3] = (ImageView) findViewById(R.id.iv_sign_four);
        signDots[4] = (ImageView) findViewById(R.id.iv_sign_five);
        
        descriptionText = (TextView) findViewById(R.id.tv_sign_description);
        signInLine = (ImageView) findViewById(R.id.iv_signinline);

        // 默认全为灰色
        for (int i = 0; i < 5; i++) {
            signDots[i].setImageResource(R.drawable.signintag_n);
        }    
        
        signTagLayout = (LinearLayout) findViewById(R.id.ll_sign_tag);
        LinearLayout.LayoutParams maskParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Tag row margins are a twelfth of the screen width on each side, with a 25 dp top margin
        // converted to pixels. For example, a 720 px wide screen gives 60 px side margins.
        int screenWidth = DeviceInfo.screenWidth;
        int top = DensityUtil.dip2px(
                context, 25);
        int margin = screenWidth / 12;
        maskParam.setMargins(margin, top, margin, 0);
        signTagLayout.setLayoutParams(maskParam);
        
        // Counts 1 to 4 show how many rewards remain, so signedNum 3 reads two more. The reward
        // mask opens only when beanNum is also positive. Counts above 5 are clamped to 5.
        if (0 < signedNum && signedNum < 5) {
            descriptionText.setText("今日已签到，本月还有" + (5 - signedNum) + "次签到奖励哦！");
            if (beanNum > 0) {
                Intent intentToService = new Intent(context,
                        MySignInMaskActivity.class);
                intentToService.putExtra("beannum", beanNum);
                startActivity(intentToService);
            }
        } else if (signedNum >= 5) {
            descriptionText.setText("本月已签到5次，获得了全部签到奖励哦！");
            signedNum = 5;
        }
        
        // After the clamp above, this loop never goes past the five-entry array; a count of zero
        // or less highlights nothing.
        for (int i = 0; i < signedNum; i++) {
            signDots[i].setImageResource(R.drawable.signintag_y);
        }
        if (signedNum == 5) { // 签到满5次时签到线画满整行
            signedNum += 1;
        }
        
        // Line width is screenWidth / 6 per signed count, with the integer division done first. On
        // a 720 px screen, 3 sign-ins give 360 px and the full 5, bumped to 6, give 720 px. The
        // height is 2 dp in pixels.
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
                screenWidth / 6 * signedNum,
                DensityUtil.dip2px(context, 2));
        signInLine.setLayoutParams(layoutParam);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the ad rotation's timer thread; a later applyAds schedules nothing.
        timer.cancel();
        timer = null;
        Logger.debug("Dev", "++++++++++++++++++++++++邪恶的分割线+++++++++++++++++++++++++++++++");
        MemoryUtil.logMemoryInfo(context);
    }
    
    /**
     * Sets up the WebView inside the given dialog view with JavaScript and automatic image
     * loading. It then renders urlString as HTML markup, not as an address, against a fixed base
     * URL. A null or empty string loads a fixed page instead.
     */
    @SuppressLint({ "NewApi", "InlinedApi" })
    void loadDetailHtml(View dialog, String urlString) {
        WebView webView = (WebView) dialog.findViewById(R.id.webview_detail);
        // 设置WebView属性，能够执行Javascript脚本
        webView.setEnabled(true);
        webView.setVerticalScrollBarEnabled(false);//不显示滚动条
        webView.getSettings().setJavaScriptEnabled(true);
        //指定页面的编码，在网页中有charset比这优先级大
        webView.getSettings().setDefaultTextEncodingName("GBK") ;
        webView.requestFocus();
        webView.getSettings().setLoadsImagesAutomatically(true);
        
        // Page and chrome events go to SignInInnerView and SignInWebViewClient, both built with
        // this activity.
        webView.setWebChromeClient(new SignInInnerView(this, context));
        webView.setWebViewClient(new SignInWebViewClient(this));
        
        if (!com.ct.client.common.util.StringUtils.isEmpty(urlString)) {
            webView.loadDataWithBaseURL("http://www.service.example/", urlString, "text/html","utf-8", null);
        } else {
            webView.loadUrl("http://www.baidu.com");
        }
    }

    // 处理特定事件
    @Override
    public void onClick(View v) {
        // Only the iv_changeuser view is handled here; toggleSlidingMenu checks the same id again
        // before it broadcasts.
        switch (v.getId()) {
        case R.id.iv_changeuser:
            // 侧滑
            toggleSlidingMenu(v);
            break;    
        default:
            break;
        }
    }

    /**
     * Broadcasts ACTION_SLIDING_TOGGLE when called with the iv_changeuser view; any other view
     * does nothing.
     */
    public void toggleSlidingMenu(View v) {
        switch (v.getId()) {
        case R.id.iv_changeuser:
            Intent intent = new Intent();
            intent.setAction("ACTION_SLIDING_TOGGLE");
            sendBroadcast(intent);
            break;
        default:
            break;
        }
    }
    
    /**
     * 查询签到接口
     * @param isFromBroadcast 是否来自于登录成功的广播
     */
    private void querySignScore(final boolean isFromBroadcast) {
        // Refreshes loggedIn, then starts an ad-list query for the SIGNSCORE entry point from page
        // offset 1. The status listener receives isFromBroadcast and the result goes to
        // SignInSuccessCallback.
        if (!NetworkUtil.checkDataConnection(
                context, false)) {
            loggedIn = false;
        } else {
            loggedIn = true;
        }
        
        QueryAdListTask queryDefaultAd = new QueryAdListTask(context,
                EntryPoint.SIGNSCORE);
        queryDefaultAd.setPageFromOffset(1);
        queryDefaultAd.setStatusListener(new SignInResultCallback(this, isFromBroadcast));

        queryDefaultAd.setCallback(new SignInSuccessCallback(this));

        queryDefaultAd.start();
    }
    
    // 首页广告数据返回
    @SuppressWarnings("rawtypes")
    void handleAdList(Object responseObj, boolean timerUpdate) {
        // Keeps at most three ads as grid tiles: with 5 returned, only indices 0 to 2 become
        // LinkShortcutItem entries. A total of zero leaves the current tiles in place.
        QueryAdListResponse adListResponse = (QueryAdListResponse) responseObj;
        int adSize = adListResponse.getTotalCount();
        if (adSize > 0) {
            items.clear();

            // 最大显示3个广告
            if (adSize >= 3) {
                adSize = 3;
            }

            for (int i = 0; i < adSize; i++) {
                AdItem adItemMain = adListResponse.getAdItems().get(i);
                LinkShortcutItem shortcut = new LinkShortcutItem(context,
                        "", adItemMain.getOrder(),
                        adItemMain.getDetail(), adItemMain.getIconUrl(),
                        adItemMain.getTitle(), adItemMain.getLinkType(),
                        adItemMain.getLink(), -1);
                items.add(shortcut);
            }
        }
        // When requested, the follow-up is handed to adHandler as message adWhat (0), sent with
        // zero delay.
        if (timerUpdate) {
            adHandler.sendMessageDelayed(adHandler.obtainMessage(adWhat), 0);
        }
    }

    // 处理广告数据的任务
    @SuppressWarnings("rawtypes")
    class AdLoadRunnable implements Runnable {
        // 保存参数
        Object value = null;
        boolean flag = false;

        /**
         * Captures a response and its timerUpdate flag so that handleAdList can run later,
         * wherever this Runnable is posted.
         */
        public AdLoadRunnable(Object a, boolean b) {
            value = a;
            flag = b;
        }

        public void run() {
            handleAdList(value, flag);
        }
    }

    /**
     * Handles two actions. ACTION_APP_UPDATE marks the version item highlighted on the shared
     * loading dialog and refreshes the grid. ACTION_LOGIN_SUCC reloads the gallery ads and reruns
     * querySignScore(true), except when MyApplication.loggedOut is set, in which case it only
     * clears that flag. Intents without an action are ignored.
     */
    private class ActionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }

            if (intent.getAction().equals("ACTION_APP_UPDATE")) {
                MyApplication.loadingDialog.setVersionHighlighted(true);
                funcAdapter.notifyDataSetChanged();
            } else if (intent.getAction().equals(
                    "ACTION_LOGIN_SUCC")) {
                queryUserSignInStatus();
                if(MyApplication.loggedOut){
                    MyApplication.loggedOut = false;
                }else{
                    querySignScore(true);
                }
            }
        }

    }
    
    /**
     * Forwards both overridden callbacks to WebChromeClient unchanged.
     */
    public class CustomWebChromeClient extends WebChromeClient {
        Context context;

        public CustomWebChromeClient(Context context) {
            this.context = context;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    // -------------------------------View点击----------------------------------
    // 实现点击功能
    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        // position indexes items directly. This holds only because funcAdapter is built on this
        // same list.
        Object objItem = items.get(position);
        // Both tile types clear their badge flags and refresh the grid before opening, so the
        // badge is already gone when the user comes back. ShortcutDispatcher then receives code 9
        // with the tile name.
        if (objItem instanceof ShortcutItem) {
            // 如果点击的为红点标记功能，需要清除该功能的标记
            if (((ShortcutItem) objItem).redDot) {
                ((ShortcutItem) objItem).redDot = false;
                ((ShortcutItem) objItem).highlighted = false;
                funcAdapter.notifyDataSetChanged();
            }

            ((ShortcutItem) objItem).launch(context);
            ShortcutDispatcher.dispatch(context, 9, ((ShortcutItem) objItem).name);
        } else if (objItem instanceof LinkShortcutItem) {
            // 如果点击的为新增NEW功能，需要清除该功能的new标记
            if (((LinkShortcutItem) objItem).recent) {
                ((LinkShortcutItem) objItem).recent = false;
                funcAdapter.notifyDataSetChanged();
            }

            ((LinkShortcutItem) objItem).open(context);
            ShortcutDispatcher.dispatch(context, 9, ((LinkShortcutItem) objItem).name);
        }
    }

    /**
     * 功能Grid刷新
     */
    final void refreshFuncGrid() {
        if (items != null && items.size() > 0) {
            funcAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    // 初始化适配器
    private void initAdapters() {
        // adItems is created empty and passed to galleryAdapter. applyAds later clears and refills
        // this same list object instead of assigning a new one.
        adItems = new ArrayList<AdItem>();
        galleryAdapter = new AdGalleryAdapter(MySignInActivity.this,
                adItems);
    }

    // gallery绑定广告适配器
    private void bindGalleryAdapter() {
        gallery.setAdapter(galleryAdapter);
    }

    // 默认先加载固定数据，再加载接口数据
    private void loadAds() {
        // Built-in ads show at once. The server request may then replace them through onAdsLoaded,
        // and an empty response leaves them in place.
        applyAds(getAds());

        queryUserSignInStatus();
    }

    // gallery绑定广告数据
    void applyAds(List<AdItem> data) {
        // Null or empty input leaves the current ads and the running rotation untouched.
        if (data == null || data.size() == 0) {
            return;
        }

        adItems.clear();
        adItems.addAll(data);

        setupGalleryPosition(data.size());

        // 激活adapter
        galleryAdapter.notifyDataSetChanged();

        // 启动定时自动滚屏
        scheduleAdRotation();
    }

    /**
     * With more than three ads, the adapter switches to infinite scrolling and the gallery starts
     * near Integer.MAX_VALUE / 2. That start is rounded down to a multiple of count, so the
     * position modulo count is 0; for 6 ads, 1073741823 becomes 1073741820. Three or fewer ads
     * keep the default position.
     */
    private void setupGalleryPosition(int count) {
        // 无限轮播图片设置
        if (count > 3) {
            galleryAdapter.setInfiniteScroll(true);
            int centerPosition = Integer.MAX_VALUE / 2;
            gallery.setSelection(centerPosition - centerPosition % count);
        }
    }

    /**
     * 提供默认的广告列表
     * 
     * @return 默认的广告列表
     */
    final List<AdItem> getAds() {
        // Picks the built-in list by login state: getAlternateAds when commManager reports no
        // login, getDefaultAds otherwise.
        List<AdItem> data;
        if (!MyApplication.commManager.isLogin()) {
            data = getAlternateAds();
        } else {
            data = getDefaultAds();
        }

        return data;
    }

    /**
     * Three fixed ads with linkType 1 and numeric link values, each added twice. The six entries
     * exceed the threshold of three in setupGalleryPosition, which turns on infinite scrolling.
     */
    private List<AdItem> getDefaultAds() {
        List<AdItem> data = new ArrayList<AdItem>();

        AdItem item0 = new AdItem();
        item0.setLinkType("1");
        item0.setLink("30015");
        item0.setTitle("积分兑换");
        item0.resId = R.drawable.gallery_jifen;

        AdItem item1 = new AdItem();
        item1.setLinkType("1");
        item1.setLink("30001");
        item1.setTitle("充值");
        item1.resId = R.drawable.gallery_charge;

        AdItem item2 = new AdItem();
        item2.setLinkType("1");
        item2.setLink("80013");
        item2.setTitle("流量查询");
        item2.resId = R.drawable.gallery_flow;

        data.add(item0);
        data.add(item1);
        data.add(item2);

        // 增加数据量，用于无限轮播
        data.add(item0);
        data.add(item1);
        data.add(item2);
        return data;
    }

    /**
     * Same six-entry layout as getDefaultAds, but mixing linkType 5 entries, whose links are web
     * addresses, with one linkType 1 entry.
     */
    private List<AdItem> getAlternateAds() {
        List<AdItem> data = new ArrayList<AdItem>();

        AdItem item0 = new AdItem();
        item0.setLinkType("5");
        item0.setLink("http://go.a.service.example:9011/personal/personaldz.html");
        item0.setTitle("个人定制");
        item0.resId = R.drawable.gallery_grdz;

        AdItem item1 = new AdItem();
        item1.setLinkType("1");
        item1.setLink("1000015");
        item1.setTitle("优惠生活");
        item1.resId = R.drawable.gallery_yhhd;

        AdItem item2 = new AdItem();
        item2.setLinkType("5");
        item2.setLink("http://cservice.client.service.example:9092/tariffDesc/tariff_index.html?shopid=20002");
        item2.setTitle("资费说明");
        item2.resId = R.drawable.gallery_zfsm;

        data.add(item0);
        data.add(item1);
        data.add(item2);

        // 增加数据量，用于无限轮播
        data.add(item0);
        data.add(item1);
        data.add(item2);

        return data;
    }

    /**
     * 请求用户签到列表UI的广告
     */
    private void queryUserSignInStatus() {
        // Requests ads for whatever entry point EntryPoint.getSwitchEntry returns, from page
        // offset 1. Status goes to AdListCallback and the result to AdListLoadCallback. Called
        // from loadAds and again on each ACTION_LOGIN_SUCC broadcast.
        QueryAdListTask queryAd = new QueryAdListTask(this,
                EntryPoint.getSwitchEntry());// 获取接口广告位
        queryAd.setPageFromOffset(1);

        queryAd.setStatusListener(new AdListCallback(this));

        queryAd.setCallback(new AdListLoadCallback(this));

        queryAd.start();
    }

    /**
     * 请求用户签到列表UI的广告回调
     */
    void onAdsLoaded(List<AdItem> adsList) {
        // Goes through applyAds, so an empty list keeps the current ads and a non-empty one
        // replaces them and restarts rotation.
        applyAds(adsList);
    }
    
    /**
     * 每5秒发送一次定时消息
     */
    private void scheduleAdRotation() {
        // The previous task is cancelled so that repeated applyAds calls do not stack extra
        // rotations on the shared timer. After onDestroy there is no timer and nothing is
        // scheduled.
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
        if (timer == null) {
            return;
        }
        // The first tick comes one interval (5000 ms) after scheduling, then every 5000 ms.
        refreshTask = new RefreshTask(timerHandler);
        timer.schedule(refreshTask, refreshIntervalMs, refreshIntervalMs);
    }

    /**
     * 自动滚屏
     */
    final void autoScrollGallery() {
        // Moves the gallery by one item per call, only while the screen is between onResume and
        // onPause.
        if (!paused) {
            gallery.flingGallery(1);
        }
    }

    // 使用Timer实现定时刷新
    @SuppressWarnings("rawtypes")
    class RefreshTask extends TimerTask {

        private Handler handler;

        public RefreshTask(Handler handler) {
            super();
            this.handler = handler;
        }

        /**
         * Runs on the Timer thread, so it touches no views and only sends an empty message to the
         * handler.
         */
        @Override
        public void run() {
            handler.sendMessage(handler.obtainMessage());// 发送消息
        }

    }

    private void setupGalleryListeners() {
        // Touch state, clicks and selection on the gallery are each handled by a helper listener
        // that receives this activity.
        gallery.setOnTouchListener(new TouchStateListener(this));
        gallery.setOnItemClickListener(new AdItemClickListener(this));
        gallery.setOnItemSelectedListener(new AdItemSelectedListener(this));
    }
}
