/*
 * Shows the phone shop page: a looping ad banner above a staggered grid of products, with a
 * favorite toggle on each product. Pages are assumed to hold ten items. onCreateView builds the
 * views and shows a placeholder banner, then starts the ad request and the first product request.
 * Favorite taps reach handleMessage through the handler given to the adapter and go out through
 * FavoriteManager. The favorite callbacks write the product's markId and call refreshAdapter.
 * getInstance keeps one shared fragment until it is destroyed.
 */
package com.ct.client.promotion.phone;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.util.DeviceInfo;
import com.ct.client.communication.CardAndRegionConfig.EntryPoint;
import com.ct.client.communication.response.QueryAdListResponse;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.communication.response.model.QryBdSalesComInfo;
import com.ct.client.communication.response.model.QryBdSalesComInfoShareConfig;
import com.ct.client.communication.response.model.SlsPrdListItem;
import com.ct.client.communication.task.FilterSlsPrdListTask;
import com.ct.client.communication.task.QueryAdListTask;
import com.ct.client.myinfo.favorite.FavoriteManager;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.widget.AsyncLoadImage;
import com.ct.client.widget.AutoLoopViewPager;
import com.ct.client.widget.LoadingView;
import com.ct.client.widget.grid.StaggeredGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机商城页面：顶部为轮播广告，下方为分页加载的商品列表，列表项支持收藏和取消收藏。
 */
public class PhoneShopFragment extends BasePromotionFragment
        implements Handler.Callback, AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener {

    /**
     * Shared instance returned by getInstance; onDestroy clears it only while it still points at
     * the destroyed fragment, so the next call builds a new one.
     */
    private static PhoneShopFragment instance = null;
    public static final String pagerKey = switcherTag(R.id.pager, 0);
    public static QryBdSalesComInfo salesInfo = null;
    StaggeredGridView gridView;
    AutoLoopViewPager bannerPager;
    TextView loadingLabel;
    LoadingView loadingView;
    PhoneShopAdapter adapter;
    private View fragmentView;
    private Handler handler;
    private ImageView backHomeIcon;
    int loadOffset = 0;
    /**
     * Products loaded so far. Its size is the start index of the next page request, and the same
     * list is handed to the adapter.
     */
    List<SlsPrdListItem> phoneList = new ArrayList<>();
    private QryBdSalesComInfoShareConfig shareConfig = null;
    /**
     * Until this is true, setMenuVisibility neither records visibility nor touches the banner's
     * auto loop.
     */
    boolean fragmentReady = false;

    private BroadcastReceiver receiver = new PhoneReceiver(this);

    int lastVisibleCount = 0;
    /**
     * Set by loadPhones while a page is requested; onScroll does not call maybeLoadMore while it
     * is true.
     */
    boolean loadingMore;
    /**
     * Last visibility recorded by setMenuVisibility; onResume restarts the banner loop only when
     * it is true.
     */
    private boolean menuVisible = false;

    // 商品列表请求中
    boolean requesting = false;

    /**
     * Creates the instance lazily, with double-checked locking on the class object.
     */
    public static PhoneShopFragment getInstance() {
        if (instance == null) {
            synchronized (PhoneShopFragment.class) {
                if (instance == null) {
                    instance = new PhoneShopFragment();
                }
            }
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered on every view creation, replacing any earlier registration, and unregistered in onDestroy.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("FAVORITE_PHONES_CANCEL$");
        intentFilter.addAction("ACTION_MALL_IS_CHANGE_BY_TAG");
        intentFilter.addAction("ACTION_PHONEFRAGMENT_ONHIDDENCHANGED");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, intentFilter);

        // Messages sent to this handler are processed by handleMessage on this fragment.
        handler = new Handler(this);
        fragmentView = inflater.inflate(R.layout.phoneshop_view, container, false);
        backHomeIcon = (ImageView) fragmentView.findViewById(R.id.back_home);
        backHomeIcon.setVisibility(View.INVISIBLE);
        backHomeIcon.setOnClickListener(new PhoneShopGoToTopClickListener(this));

        gridView = (StaggeredGridView) fragmentView.findViewById(R.id.grid_view);
        // The banner and the "all" link sit in a header view added to the grid, so they scroll
        // together with the products.
        View headerView = getActivity().getLayoutInflater().inflate(R.layout.list_item_header_footer,
                null);
        bannerPager = (AutoLoopViewPager) headerView.findViewById(R.id.vPager);

        // 设置宽高
        RelativeLayout rlBanner = (RelativeLayout) headerView.findViewById(R.id.rl_banner);
        int width = DeviceInfo.screenWidth;
        // The banner is half as high as the screen is wide; for example, a 1080 px screen gives a
        // 540 px banner.
        int height = width / 2;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        rlBanner.setLayoutParams(params);

        // 默认banner
        setupPlaceholderBanner();
        // Ads are requested only after the placeholder page is in place, so the pager is never
        // empty while they load.
        loadBanners();


        TextView textAll = (TextView) headerView.findViewById(R.id.list_item_header_tv_all);
        textAll.setOnClickListener(new OpenAllProductsListener(this));

        gridView.addHeaderView(headerView);

        //底部FootView
        initLoadingView();

        // The adapter and phoneList outlive the view, so a recreated view shows the products
        // already loaded, and loadPhones below continues from their count.
        if (adapter == null) {
            adapter = new PhoneShopAdapter(getActivity(), phoneList, handler);
        }
        gridView.setAdapter(adapter);
        gridView.setOnScrollListener(this);
        gridView.setOnItemClickListener(this);

        bannerPager.getViewTreeObserver().addOnGlobalLayoutListener(
                new InitLayoutListener(this));

        // Requests the page that starts at phoneList.size(), which is 0 on first creation.
        loadPhones();

        return fragmentView;
    }

    /**
     * A message with what == -5 is a favorite toggle: arg1 is the position in phoneList, and arg2
     * == 1 means add while any other value means remove. Every message is reported as handled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {

            case -5:// 收藏
                updateFavorite(msg.arg1, msg.arg2 == 1);
                break;

            default:
                break;
        }
        return true;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {


    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // While no products are loaded nothing happens, so the back-to-top icon stays hidden and
        // no further page is requested from an empty list.
        if (phoneList.size() > 0) {
            // 设置回到顶部按钮是否显示？

            boolean display = firstVisibleItem > 3;
            // The icon shows once the first visible position is past 3 and hides again above that.
            backHomeIcon.setVisibility(display ? View.VISIBLE : View.INVISIBLE);
            // 当footer显示在屏幕中的时候才去加载更多数据
            if (!loadingMore) {
                // The bottom is reached when the visible range ends at the total count, which
                // includes the header and footer; for example, first 18 plus 4 visible against a
                // total of 22 triggers it.
                if (totalItemCount != 0 && (firstVisibleItem + visibleItemCount) >= totalItemCount) {
                    Logger.trace("ctcdev", "onScroll lastInScreen - so load more");
                    maybeLoadMore();
                }
            }
        }
    }

    /**
     * 滚动到列表底部时调用，数据按每页10项加载，条数不是10的倍数时说明已加载全部数据
     */
    private void maybeLoadMore() {
        // Example: 20 loaded items leave a remainder of 0 and post ShowEmptyRunnable; 23 leave 3
        // and switch the footer to the loaded-all label.
        if (phoneList.size() % 10 == 0) {
            gridView.post(new ShowEmptyRunnable(this));
        } else {
            if (loadingLabel != null) {
                // The label is compared first so repeated scroll events at the bottom do not set
                // it again each time.
                if (!getActivity().getString(R.string.emptyMsgWhenLoaded).equals(loadingLabel.getText())) {
                    loadingLabel.setText(getActivity().getString(R.string.emptyMsgWhenLoaded));
                    loadingView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 初始化列表底部的加载视图
     */
    private void initLoadingView() {
        // Clears loadingMore so scroll paging is allowed again for the new footer.
        loadingMore = false;
        loadingView = new LoadingView(getActivity());
        loadingLabel = (TextView) loadingView.findViewById(R.id.video_item_label);
        // The footer is also the retry target: onItemClick checks its visibility and label.
        gridView.addFooterView(loadingView);
    }

    public void onGoToTop(View view) {
        // Posted so SetAdapterRunnable runs from the view's message queue after the current click
        // returns.
        view.post(new SetAdapterRunnable(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // Product cells carry the product id as a tag under this key; it is turned into a String
        // for ProductInfoActivity.start.
        if (view.getTag(R.id.phone_pic_info_img)!=null){
            ProductInfoActivity.start(view.getContext(), ""+view.getTag(R.id.phone_pic_info_img));
        }else if (loadingView.getVisibility()==View.VISIBLE){
            // Any other tap while the footer shows the no-connection text retries the product
            // request; loadPhones still drops it if a request is outstanding.
            if (getActivity().getString(R.string.network_no_connect).equals(loadingLabel.getText())){
               loadPhones();
            }
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        Logger.debug("Tam", "setMenuVisibility=" + menuVisible);
        // Calls made before fragmentReady are not recorded, so menuVisible stays false until a
        // later call.
        if (fragmentReady) {
            this.menuVisible = menuVisible;
            if (this.menuVisible) {
                bannerPager.resumeAutoLoop();
            } else {
                bannerPager.pauseAutoLoop();
            }
        }
    }

    @Override
    public void onResume() {
        // Resumes only when the page was last reported visible, so a hidden page keeps its banner
        // paused.
        if (bannerPager != null && menuVisible) {
            bannerPager.resumeAutoLoop();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // bannerPager is null until onCreateView has run.
        if (bannerPager != null) {
            bannerPager.pauseAutoLoop();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        synchronized (this) {
            // Compared with this so that destroying an older fragment does not drop a newer shared
            // instance.
            if (instance == this) {
                instance = null;
            }
        }
    }

    final void loadPhones() {
        // Only one product request at a time; a call made while one is outstanding is dropped.
        if (requesting) return;
        requesting = true;
        // Also stops scroll-triggered paging until the request is finished.
        loadingMore = true;
        // 加载分页内容
        FilterSlsPrdListTask task = new FilterSlsPrdListTask(getActivity());
        task.setSortby("2");
        task.setListType("2");
        task.setFor4g("1");
        // Start index is the number of products already held, so each request continues after the
        // last product shown.
        task.setIndex(phoneList.size());
        task.setCallback(new ProductListCallback(this));
        task.start();
    }

    /**
     * 加载顶部轮播广告
     */
    private void loadBanners() {
        //获取广告列表
        QueryAdListTask task = new QueryAdListTask(getActivity(),
                EntryPoint.PROMOTION_PHONE_TOP);

        task.setPageFromOffset(1);

        task.setStatusListener(new ResultCallback(this));
        task.setCallback(new SimpleCallback(this));
        task.start();
    }

    void showBanners(Object response) {
        // count comes from the reply's total count, not from the size of the item list.
        QueryAdListResponse result = (QueryAdListResponse) response;
        List<AdItem> data = result.getAdItems();
        int count = result.getTotalCount();

        // With no ads, the placeholder banner set in onCreateView stays.
        if (count > 0) {
            ArrayList<View> pages = new ArrayList<>();
            LayoutInflater inflater = getActivity().getLayoutInflater();
            // With exactly two ads, an extra page is added at each end: ads A and B give pages B,
            // A, B, A when both links pass isLinkLegal. The end pages copy only the image and get
            // no click listener.
            if (count == 2) {
                // 头部幻灯片只有两项时
                View bPage = inflater.inflate(R.layout.home_banner1, null);
                AsyncLoadImage backgroundImg = (AsyncLoadImage) bPage.findViewById(R.id.ali_banner);
                backgroundImg.loadBackground(result.getAdItems().get(result.getAdItems().size() - 1).getIconUrl());
                pages.add(bPage);
            }
            for (final AdItem item : result.getAdItems()) {
                // Ads whose link fails isLinkLegal get no page, but they still count toward count.
                if (item.isLinkLegal(getActivity())) {
                    View pageView = inflater.inflate(R.layout.home_banner1, null);
                    AsyncLoadImage background = (AsyncLoadImage) pageView.findViewById(R.id.ali_banner);
                    background.loadBackground(item.getIconUrl());
                    pageView.setOnClickListener(new AdClickListener(this, item));
                    pages.add(pageView);
                }
            }
            if (count == 2) {
                // 头部幻灯片只有两项时处理
                View bPage = inflater.inflate(R.layout.home_banner1, null);
                AsyncLoadImage backgroundImg = (AsyncLoadImage) bPage.findViewById(R.id.ali_banner);
                backgroundImg.loadBackground(result.getAdItems().get(0).getIconUrl());
                pages.add(bPage);
            }
            // count and the ad data go with the pages, so the pager can hold more pages than
            // count.
            bannerPager.setPages(pages, count, data);
        }
    }

    /**
     * position must be a valid index into phoneList, otherwise get throws.
     */
    private void updateFavorite(int position, boolean isFavoriteAction) {
        int index = position;
        SlsPrdListItem item = phoneList.get(index);
        if (isFavoriteAction) {// 收藏
            // Adding is skipped when the item already has a markId.
            if (TextUtils.isEmpty(nullToEmpty(item.markId))) {
                addFavorite(item);
            }
        } else {// 取消收藏
            // Removing needs both a product id and a mark id, since the delete request is made by
            // mark id.
            if (!TextUtils.isEmpty(nullToEmpty(item.salesProdId))
                    && !TextUtils.isEmpty(nullToEmpty(item.markId))) {
                removeFavorite(item);
            }
        }
    }

    private void addFavorite(SlsPrdListItem item) {
        FavoriteManager.getInstance().addFavorite(item,
                new PhoneShopAddMarkCallback(this, item));
    }

    private void removeFavorite(SlsPrdListItem item) {
        // deleteFavorites takes a list, so the single mark id is wrapped in one.
        List<String> markIds = new ArrayList<>();
        markIds.add(item.markId);

        FavoriteManager.getInstance().deleteFavorites(markIds,
                new PhoneShopDelMarkCallback(this, item));
    }

    /**
     * Does nothing until the adapter has been created in onCreateView.
     */
    final void refreshAdapter() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * For each id, clears the markId of the first product holding it; any later product with the
     * same id keeps its markId. The list is not redrawn here.
     */
    void clearMarkIds(String[] ids) {
        for (int i = 0; i < ids.length; i++) {
            for (SlsPrdListItem item : phoneList) {
                if (ids[i].equals(item.markId)) {
                    item.markId = null;
                    break;
                }
            }
        }
    }

    /**
     * 在广告加载之前显示默认的占位banner
     */
    private void setupPlaceholderBanner() {
        // A single page with the bundled default image, its loading indicator hidden, stands in
        // until showBanners replaces the pages.
        ArrayList<View> pages = new ArrayList<>();
        View page = LayoutInflater.from(getActivity()).inflate(R.layout.home_banner1, null);
        AsyncLoadImage background = (AsyncLoadImage) page.findViewById(R.id.ali_banner);
        ImageView bg = (ImageView) background.findViewById(R.id.iv_target_image);
        bg.setBackgroundResource(R.drawable.my_promotion_phone_banner_default);
        background.findViewById(R.id.ll_loading).setVisibility(View.GONE);
        pages.add(page);
        // Count is 1 and the ad data is null, because the page has no ad behind it.
        bannerPager.setPages(pages, 1, null);
    }
}
