/*
 * Shows the flow-package ordering screen as a tabbed pager. After a login check, onCreate queries
 * platform tab items. handleAdListResponse fills adItems, falling back to two fixed tabs, builds
 * one fragment per item with createFragment, and posts a message to BuyPackageHandler.
 * bindFragmentListeners hooks the package fragments to their callbacks, and setupViewPager
 * attaches AdPagerAdapter, whose positions map one to one onto adItems and fragments. The activity
 * also opens a share page built from the user's remaining flow and shows package descriptions in a
 * popup web view.
 */
package com.ct.client.recharge.ltepackage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.MaskHelper;
import com.ct.client.common.MyApplication;
import com.ct.client.common.MyFragmentActivity;
import com.ct.client.common.TrackingHelper;
import com.ct.client.common.action.ActivityRouter;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.common.util.StringUtils;
import com.ct.client.common.webview.CommWebkitActivity;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.QueryAdListResponse;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.communication.task.QueryAdListTask;
import com.ct.client.communication.task.SalesListTask;
import com.ct.client.promotion.WebViewFragment;
import com.ct.client.promotion.comm.SelectionInfo;
import com.ct.client.share.selfecomshare.UserIconShareTitlebar;
import com.ct.client.widget.IndexViewPager;
import com.ct.client.widget.PopupDialog;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 订流量包 首页
 *
 */
public class BuyLtePackageActivity extends MyFragmentActivity implements WheelIndexListener {

    private TabPageIndicator tabIndicator;
    private List<AdItem> adItems;
    /**
     * Holds one fragment per entry of adItems, in the same order; the adapter and the page
     * listener index both lists by the same position.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private AdPagerAdapter pagerAdapter;
    private IndexViewPager viewPager;

    /**
     * Refers to the most recently created web fragment; each web-type item overwrites it.
     */
    private WebViewFragment promotionSlot;

    LtePackageSuggestFragment loginFragment;
    LtePackageFragment promotionFragment;
    BuyLtePackageFragment packageFragment;
    /**
     * Read only in onDestroy, to decide whether to track a back action; onIndexChanged resets it
     * to false.
     */
    boolean isBackPressed = false;
    /**
     * Sent as the message to the handler once fragments exist; it starts at 0.
     */
    int currentIndex = 0;
    private Handler handler = new BuyPackageHandler(this);

    private Button settingButton;
    private UserIconShareTitlebar shareTitlebar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_buy_lte_package_main);

        // setContentView has already run, but a failed login check finishes the activity before
        // any view lookup or request is made.
        if (checkLogin() == false) {
            finish();
        } else {
            settingButton = (Button) findViewById(R.id.btn_setting);
            shareTitlebar = (UserIconShareTitlebar) findViewById(R.id.hpsi_share);
            shareTitlebar.setEventKeys("1", "100009");
            shareTitlebar.setShareTypeName("订流量包");
            // Exactly one of the share title bar and the settings button is visible, depending on
            // whether the share bar has an event.
            if (shareTitlebar.hasEvent()) {
                shareTitlebar.setVisibility(View.VISIBLE);
                settingButton.setVisibility(View.GONE);
            } else {
                shareTitlebar.setVisibility(View.GONE);
                settingButton.setVisibility(View.VISIBLE);
            }
            tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
            adItems = new ArrayList<AdItem>();
            // The suggest fragment is not part of the pager's fragments; a turn of its wheel calls
            // onIndexChanged, which removes it from the fragment manager.
            loginFragment = new LtePackageSuggestFragment();
            loginFragment.setSuggestListener(new LtePackageTagListener(BuyLtePackageActivity.this));
            loginFragment.setWheelListenerDelayed(BuyLtePackageActivity.this);
            loadAdList();
        }
    }

    @Override
    protected void onDestroy() {
        if (isBackPressed) {
            TrackingHelper.trackLiuLiangBao4G("后退", 2);
        }

        for (Fragment f : fragments) {
            // commitAllowingStateLoss is used because onDestroy can run after the state has been
            // saved, when a plain commit throws IllegalStateException.
            getSupportFragmentManager().beginTransaction().remove(f).commitAllowingStateLoss();
        }

        super.onDestroy();
    }

    /**
     * 异步加平台配的标签
     */
    private void loadAdList() {
        // Queries tab items for the flow-4G ordering entry point from page offset 1, with a
        // loading indicator; the reply goes to TagLoadCallback.
        QueryAdListTask task = new QueryAdListTask(this, CardAndRegionConfig.EntryPoint.LLB_ORDER_FLOW4G);
        task.setPageFromOffset(1);
        task.setShowLoading(true);
        task.setCallback(new TagLoadCallback(this));
        task.start();

    }

    /**
     * Expects a QueryAdListResponse; any other object fails the cast.
     */
    void handleAdListResponse(Object object) {
        QueryAdListResponse response = (QueryAdListResponse) object;
        // A response with a zero count leaves adItems as it was rather than clearing it.
        if (response.getTotalCount() > 0) {
            adItems.clear();
            for (AdItem item : response.getAdItems()) {
                adItems.add(item);
            }
        }
        Logger.error("HRX", "获取到平台配标签项数:" + adItems.size());
        // Two fixed tabs of link type "1" are added when no items are available, so the list is
        // never empty below.
        if (adItems.size() == 0) {
            AdItem item = new AdItem();
            item.setLink("F00005");
            item.setOrder("1");
            item.setTitle("精品推荐");
            item.setLinkType("1");
            item.setOtherIntro(LtePackageFragment.class.getName());
            adItems.add(item);
            AdItem item1 = new AdItem();
            item1.setLink("F00006");
            item1.setOrder("2");
            item1.setTitle("自己做主");
            item1.setLinkType("1");
            item1.setOtherIntro(BuyLtePackageFragment.class.getName());
            adItems.add(item1);
        }

        // Fragments are rebuilt from scratch, one per item, so index i in fragments matches index
        // i in adItems.
        fragments.clear();
        for (int i = 0; i < adItems.size(); i++) {
            AdItem item = adItems.get(i);
            fragments.add(createFragment(item));
        }


        if (fragments.size() > 0) {
            // A zero delay still queues the message, so the handler runs on a later pass of the
            // main looper rather than inside this call.
            handler.sendMessageDelayed(handler.obtainMessage(currentIndex), 0);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 分享
     *
     * @param view
     */
    public void onShare(View view) {
        // The day of the month is 1 to 31, so the division below never divides by zero.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        double totalFlow = 0, usedFlow = 0, result = 0;
        try {
            // If a parse throws, values already read are kept and the rest stay 0; a bad
            // usedAmount leaves usedFlow at 0, so the whole total counts as remaining.
            totalFlow = Double.parseDouble(MyApplication.commManager.totalAmount);// 总流量
            usedFlow = Double.parseDouble(MyApplication.commManager.usedAmount);// 已用流量
        } catch (Exception e) {
            e.printStackTrace();
        }
        result = totalFlow - usedFlow;
        // Clamps overuse to zero, so the average is never negative.
        if (result < 0) {
            result = 0;
        }
        // Remaining flow divided by the day of the month: total 1000 and used 400 on day 20 give
        // 600 / 20 = 30, which is then rounded to two places for display.
        double value = result / day;
        final String averageFlow = StringUtils.toDisplayString(DensityUtil.roundTo(value, 2));
        String title = "我的流量诊断";

        final Intent i = new Intent(activity, CommWebkitActivity.class);
        // The rounded average is passed to the share page as its avgFlow query parameter.
        String url = "http://wap.portal.example:8080/flowshare.do?avgFlow=" + averageFlow;
        Logger.debug("Request", url);
        i.putExtra("TITLE", title);
        i.putExtra("URL", url);
        activity.startActivity(i);
    }

    /**
     * 返回结果
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onIndexChanged(int index) {
        // Needs bindFragmentListeners to have found a LtePackageFragment first;
        // promotionFragment is only set there.
        getSupportFragmentManager().beginTransaction().remove(loginFragment).commitAllowingStateLoss();
        // Moves the package fragment's wheel to the same index picked on the suggest fragment.
        promotionFragment.scrollWheelTo(index);
        isBackPressed = false;
    }

    /**
     * 设置页面的回调接口
     */
    final void bindFragmentListeners() {
        // If several fragments share a type, the last one is kept in the field, though each still
        // gets its own listener.
        for (Fragment f : fragments) {
            if (f instanceof LtePackageFragment) {
                promotionFragment = (LtePackageFragment) f;
                promotionFragment.setListener(new PageCallback(this));
            } else if (f instanceof BuyLtePackageFragment) {
                packageFragment = (BuyLtePackageFragment) f;
                packageFragment.setListener(new FragmentCallbackRelay(
                        BuyLtePackageActivity.this));
            }
        }
    }

    /**
     * 显示标签内容
     */
    final void setupViewPager() {
        tabIndicator.setVisibility(View.VISIBLE);
        // The adapter reads adItems and fragments live, so both must be filled before this runs.
        pagerAdapter = new AdPagerAdapter(getSupportFragmentManager());
        viewPager = (IndexViewPager) findViewById(R.id.redeem_viewpager);
        viewPager.setScrollEnabled(false);
        // The page limit equals the number of tabs, so every tab's fragment is kept once created
        // instead of being dropped when off screen.
        viewPager.setOffscreenPageLimit(adItems.size());
        viewPager.setAdapter(pagerAdapter);
        tabIndicator.setViewPager(viewPager);

        // TabPageIndicator registers itself on the pager in setViewPager, so the page listener is
        // given to the indicator, which passes page events on.
        tabIndicator.setOnPageChangeListener(new PageChangeListener());
    }

    public Fragment createFragment(AdItem item) {
        Fragment fragment = null;
        // Type "1" treats the link as a route code; ActivityRouter's target is taken as a Class
        // and instantiated through its no-argument constructor.
        if ("1".equals(item.getLinkType())) {
            ActivityRouter router = new ActivityRouter(this, item.getLink());
            Class<?> clazz = (Class<?>) router.getTarget();
            try {
                // On a reflection failure the stack trace is printed and null is returned.
                fragment = (Fragment) clazz.newInstance();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        } else if ("2".equals(item.getLinkType()) || "5".equals(item.getLinkType())) {
            promotionSlot = new WebViewFragment();
            SelectionInfo info = new SelectionInfo();
            info.value = item.getLink();
            promotionSlot.setDataSource(info);
            fragment = promotionSlot;
        } else {
            promotionSlot = new WebViewFragment();
            SelectionInfo info = new SelectionInfo();
            info.value = "http://www.baidu.com";
            promotionSlot.setDataSource(info);
            fragment = promotionSlot;
        }
        return fragment;
    }

    public void loadSalesList() {
        SalesListTask task = new SalesListTask(activity);
        task.setShowLoading(true);
        task.setLoadingMessage("请稍候...");
        task.setCallback(new SalesListCallback(this));
        task.setCancelCallback(new FinishClickListener(this));
        task.start();
    }


    class AdPagerAdapter extends FragmentPagerAdapter {
        public AdPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // fragments and adItems have the same size, so the modulo leaves in-range positions
            // unchanged: with 2 tabs, position 1 gives 1.
            int p = position % fragments.size();
            return fragments.get(p);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            int p = position % getCount();
            return adItems.get(p).getTitle();
        }

        @Override
        public int getCount() {
            return adItems.size();
        }
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int i, float v, int i2) {
        }

        @Override
        public void onPageSelected(int index) {
            // index is used directly on fragments, which follows the pager order built in
            // handleAdListResponse.
            Fragment fm = fragments.get(index);
            if (fm instanceof BuyLtePackageFragment) {
                // The mask is shown each time a BuyLtePackageFragment page is selected.
                MaskHelper.showBySelfMask(BuyLtePackageActivity.this);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * 设置说明页面，使支持JavaScript
     */
    @SuppressLint({"NewApi", "InlinedApi"})
    @SuppressWarnings("deprecation")
    private void fillDescriptionWebView(View v, String desc) {
        WebView webView = (WebView) v.findViewById(R.id.webview_detail);
        webView.setEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        // GBK is only the default encoding; loadDataWithBaseURL below passes utf-8 explicitly for
        // the description HTML.
        webView.getSettings().setDefaultTextEncodingName("GBK");
        webView.requestFocus();
        webView.getSettings().setLoadsImagesAutomatically(true);

        webView.setWebChromeClient(new ContextBoundTask(this, this));
        webView.setWebViewClient(new PackageWebViewClient(this));

        // A non-empty description is rendered as HTML against a fixed base URL so relative
        // references resolve; an empty one loads a fixed page instead.
        if (!StringUtils.isEmpty(desc)) {
            webView.loadDataWithBaseURL("http://www.portal.example/", desc, "text/html", "utf-8", null);
        } else {
            webView.loadUrl("http://www.baidu.com");
        }
    }

    /**
     * Both overrides only call the superclass, so it adds no behaviour beyond WebChromeClient's.
     */
    public class DetailWebChromeClient extends WebChromeClient {
        Context context;

        public DetailWebChromeClient(Context context) {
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

    void showDescriptionDialog(String descriptionString) {
        PopupDialog dialog = new PopupDialog(this);
        // Inflated with a null parent because the view is handed to the dialog body rather than
        // attached here.
        View content = getLayoutInflater().inflate(R.layout.dialog_order_description, null);
        fillDescriptionWebView(content, descriptionString);
        dialog.addBodyView(content);
        dialog.show();
    }
}
