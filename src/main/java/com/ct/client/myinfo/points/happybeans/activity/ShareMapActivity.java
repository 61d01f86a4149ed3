/*
 * Shows a map with ten fixed slots on which items from a list request are placed, and a dialog
 * holding a detail view for sharing a tapped item or one of its sub-items. Placement needs both
 * the item list and the container's laid-out size: data arrival stores items, the first layout
 * pass reaches MapHandler, which sets mapReady, and whichever comes second actually places the
 * items. One detail view and one pager adapter are reused for every tapped item. Login broadcasts
 * switch between logged-in and logged-out layouts, reloading data when logged in.
 */
package com.ct.client.myinfo.points.happybeans.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zentarel.client.R;
import com.ct.client.common.AsyncBitmapLoader;
import com.ct.client.common.MaskHelper;
import com.ct.client.common.MyApplication;
import com.ct.client.common.MyFragmentActivity;
import com.ct.client.common.TrackingHelper;
import com.ct.client.common.util.ImageLoader;
import com.ct.client.common.util.StringUtils;
import com.ct.client.common.webview.CommWebkitActivity;
import com.ct.client.communication.response.model.HdEventListFirstItem;
import com.ct.client.communication.response.model.HdEventListSndItem;
import com.ct.client.communication.response.model.ShareToPlatData;
import com.ct.client.communication.task.ClickListener;
import com.ct.client.communication.task.HdEventListTask;
import com.ct.client.myinfo.points.happybeans.model.MapPoint;
import com.ct.client.promotion.comm.ViewListPagerAdapter;
import com.ct.client.share.selfecomshare.ShareDialog;
import com.ct.client.widget.PopupDialog;
import com.ct.client.widget.RoundImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Also implements ClickListener as the request task's cancel callback; its onClick() finishes the
 * activity.
 */
public class ShareMapActivity extends MyFragmentActivity implements View.OnClickListener, ClickListener {
    private RoundImageView userIcon;
    private ImageButton topBarRightButton;
    private Button webButton;

    private ImageView unLoginImage;
    private RelativeLayout loginLayout;
    private ScrollView unLoginView;
    /**
     * Package-private so MapHandler can detach the layout listener from it; map item views are
     * added to it as children positioned by their margins.
     */
    RelativeLayout contentLayout;

    /**
     * Hosts the detail view added in initViews; it is shown when a map item is tapped and
     * dismissed before a share dialog opens.
     */
    private PopupDialog loadingDialog;

    /**
     * One detail view reused for every item; its tag holds the DetailHolder that the pager, share
     * and fill methods read.
     */
    private View detailView;

    /**
     * Item last bound into the detail view; shareSelected acts on it, so it stays null until an
     * item has been tapped.
     */
    private HdEventListFirstItem selectedItem;

    private AsyncBitmapLoader imageLoader;


    /**
     * Stays null until a non-empty list arrives; layoutMapItems does nothing while it is null or
     * empty.
     */
    private List<HdEventListFirstItem> items;

    /**
     * Pages of the detail pager, shared by reference with pagerAdapter; fillMultiItems clears and
     * refills it for each item with sub-items.
     */
    private List<View> pageViews;
    private ViewListPagerAdapter pagerAdapter;

    private List<MapPoint> mapPoints;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_share_happybeans_map);

        bindViews();
        // Receivers are registered only after the views are bound, because their callbacks change
        // view visibility and the portrait.
        registerReceivers();

        // initData must run before initViews, which adds the detail view to loadingDialog and
        // gives its pager pagerAdapter, both created in initData.
        initData();
        showMaskAndLoadIfLoggedIn();
        initViews();

        // The layout listener is added last; a response that arrives before the first layout pass
        // is stored and placed when MapHandler sets mapReady.
        bindListeners();
    }

    private void bindViews() {

        userIcon = (RoundImageView) findView(R.id.riUserIcon);
        topBarRightButton = (ImageButton) findView(R.id.btnTopBarRight);
        contentLayout = (RelativeLayout) findView(R.id.rlContent);
        webButton = (Button) findView(R.id.btnGoWeb);

        unLoginView = (ScrollView) findView(R.id.svUnLogin);
        loginLayout = (RelativeLayout) findView(R.id.rlLogin);
        unLoginImage = (ImageView) findView(R.id.ivUnLogin);
    }


    private void registerReceivers() {
        // The same receiver is registered once per action; LoginReceiver tells the actions apart,
        // and the single unregisterReceiver in onDestroy removes both filters.
        registerReceiver(loginReceiver, new IntentFilter("ACTION_LOGIN_SUCC"));
        registerReceiver(loginReceiver, new IntentFilter("ACTION_GET_USER_IMAGE_URL_SUCCESS"));
    }

    private void initData() {
        loadingDialog = new PopupDialog(this);
        imageLoader = new AsyncBitmapLoader();
        pageViews = new ArrayList<View>();
        pagerAdapter = new ViewListPagerAdapter(pageViews);

        mapPoints = new ArrayList<MapPoint>();

        // The same placeholder drawable is used while loading, for an empty URI and on failure of
        // the map item icons.
        displayOptions = AsyncBitmapLoader.createDisplayOptions().showImageOnLoading(R.drawable.bg_share_map_point_defo).showImageForEmptyUri(R.drawable.bg_share_map_point_defo).showImageOnFail(R.drawable.bg_share_map_point_defo).build();

    }

    private DisplayImageOptions displayOptions;

    private void initViews() {
        ImageLoader.display(activity,userIcon, ImageLoader.resolveUrl(MyApplication.commManager.portraitUrl),R.drawable.ic_login_head,true);

        // Passing null makes createDetailView inflate and wire the view, so it is built once here
        // and added to the dialog once.
        detailView = createDetailView(detailView);
        loadingDialog.addBodyView(detailView);

        // Same visibility switch as onLoginStateChanged but without a reload, since
        // showMaskAndLoadIfLoggedIn has already started the request.
        if (!MyApplication.commManager.isLogin()) {
            loginLayout.setVisibility(View.GONE);
            unLoginView.setVisibility(View.VISIBLE);
        } else {
            loginLayout.setVisibility(View.VISIBLE);
            unLoginView.setVisibility(View.GONE);
        }
    }

    private void showMaskAndLoadIfLoggedIn() {
        // The mask is shown whether or not the user is logged in; only a logged-in user triggers
        // the data request.
        MaskHelper.showHappyBeansMask(this);
        if (MyApplication.commManager.isLogin()) {
            loadMapData();
        }
    }

    private void bindListeners() {
        topBarRightButton.setOnClickListener(this);
        webButton.setOnClickListener(this);
        // MapHandler removes this listener on its first message, so only the first layout pass or
        // passes before that removal reach the handler.
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // MapTouchListener returns true for every event on the scroll view itself, so the scroll
        // view's own touch handling does not run.
        unLoginView.setOnTouchListener(new MapTouchListener(this));
        unLoginImage.setOnClickListener(this);
    }

    /**
     * These field initializers run during construction, before onCreate, so listener and handler
     * exist when bindListeners runs; the handler is created on the main thread and its messages
     * run there. Package-private so the companion classes can reach them.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new MapLayoutListener(this);
    Handler mapHandler = new MapHandler(this);
    /**
     * Set to true only by MapHandler and never reset.
     */
    boolean mapReady;

    // Places the items on the map once both the data and the laid-out container size are known.
    final void layoutMapItems() {
        // Both guards are needed because this runs from two places: after data arrives, when
        // mapReady may still be false, and after layout, when items may still be null.
        if (items == null || items.size() == 0) {
            return;
        }

        if (mapReady == false) {
            return;
        }

        int containerW = contentLayout.getWidth();
        int containerH = contentLayout.getHeight();

        // Maximum number of characters counted when estimating a label's width, parsed from a
        // string resource.
        int maxLength = StringUtils.toInt(getString(R.string.bean_share_map_item_maxlength));
        float sizePerText = getResources().getDimension(R.dimen.shareMapPointDescTextSize);
        float itemH = getResources().getDimension(R.dimen.shareMapPointSizeH);
        float itemW = getResources().getDimension(R.dimen.shareMapPointSizeW);

        // Slot n (1 to 10) sits at array index n - 1, and an item's showSort chooses its slot.
        MapPoint[] points = createMapPoints();
        List<Integer> shows = new ArrayList<Integer>();
        for (HdEventListFirstItem item: items) {
            int showSort = StringUtils.toInt(item.showSort);

            // Items whose showSort lies outside 1..10 or repeats a slot already used are skipped,
            // and the first item with a given sort wins: showSort values 3, 3, 0, 12 place only
            // the first item, at points[2].
            if (points.length >= showSort
                    && showSort > 0
                    && !shows.contains(showSort)) {
                shows.add(showSort);

                int index = showSort - 1;
                placeMapItem(item, points[index], containerW, containerH, sizePerText, itemH, itemW, maxLength);

                addMapItemView(item);
            }
        }
    }

    // Point coordinates are percentages of the container size.
    private void placeMapItem(HdEventListFirstItem item, MapPoint point, int containerW, int containerH, float sizePerText, float itemH, float itemW, int maxLength) {
        item.setBgResource(point.getBgResource());

        // The top edge sits one item height above the point, so the item rests on it: y 17.92 in a
        // 1000-pixel-high container with itemH 60 gives 179.2 - 60 = 119.2.
        item.setMapHieghtPoint(point.getY() * (float) containerH / 100 - itemH);

        // Label width is characters times text size, capped at maxLength characters and never
        // below itemW: with sizePerText 20, maxLength 6 and itemW 80, a 9-character label gives
        // 120 and a 3-character one 80.
        float itemWMod = item.mapIconText.length() * sizePerText;
        if (item.mapIconText.length() > maxLength) {
            itemWMod = sizePerText * maxLength;
        }
        if (itemWMod < itemW) {
            itemWMod = itemW;
        }

        // The item is centred horizontally on the point: x 40.28 in a 1080-pixel-wide container
        // with width 120 gives about 435.0 - 60 = 375.0.
        item.setMapWidthPoint(point.getX() * (float) containerW / 100 - itemWMod / 2);
    }

    private void addMapItemView(HdEventListFirstItem item) {

        View mapItemView = createMapItemView();

        // The holder was stored as the tag by createMapItemView.
        MapItemHolder holder = (MapItemHolder) mapItemView.getTag();

        imageLoader.displayImage(item.mapIcon,
                holder.image, displayOptions, null);
        holder.text.setText(item.mapIconText);


        // addView must come before reading the layout params: the view was inflated without a
        // root, so it has none until RelativeLayout supplies its default
        // RelativeLayout.LayoutParams here, which the cast relies on.
        contentLayout.addView(mapItemView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mapItemView.getLayoutParams();
        // Float positions are truncated to whole pixels for the margins.
        int top = (int) item.getMapHieghtPoint();
        int left = (int) item.getMapWidthPoint();
        layoutParams.leftMargin = left;
        layoutParams.topMargin = top;

        mapItemView.setLayoutParams(layoutParams);

        // Each item view gets its own listener bound to its item.
        mapItemView.setOnClickListener(new ItemClickListener(item));

    }

    private View createMapItemView() {
        View mapItemView = getLayoutInflater().inflate(R.layout.view_share_map_item, null);
        MapItemHolder holder = new MapItemHolder();
        holder.image = (ImageView) mapItemView.findViewById(R.id.ivIcon);
        holder.text = (TextView) mapItemView.findViewById(R.id.tvDesc);

        mapItemView.setTag(holder);
        return mapItemView;
    }

    /**
     * Builds a new array of ten points on each call, all with the same background; x and y are
     * percentages of container width and height, and each index equals array position plus one.
     */
    private MapPoint[] createMapPoints() {
        MapPoint p1 = new MapPoint();
        p1.setBgResource(R.drawable.bg_share_map_point_defo);
        p1.setIndex(1);
        p1.setX(40.28f);
        p1.setY(17.92f);

        MapPoint p2 = new MapPoint();
        p2.setBgResource(R.drawable.bg_share_map_point_defo);
        p2.setIndex(2);
        p2.setX(17.00f);
        p2.setY(26.88f);

        MapPoint p3 = new MapPoint();
        p3.setBgResource(R.drawable.bg_share_map_point_defo);
        p3.setIndex(3);
        p3.setX(34.03f);
        p3.setY(45.28f);

        MapPoint p4 = new MapPoint();
        p4.setBgResource(R.drawable.bg_share_map_point_defo);
        p4.setIndex(4);
        p4.setX(61.67f);
        p4.setY(37.41f);

        MapPoint p5 = new MapPoint();
        p5.setBgResource(R.drawable.bg_share_map_point_defo);
        p5.setIndex(5);
        p5.setX(84.72f);
        p5.setY(45.4f);

        MapPoint p6 = new MapPoint();
        p6.setBgResource(R.drawable.bg_share_map_point_defo);
        p6.setIndex(6);
        p6.setX(74.58f);
        p6.setY(65.25f);

        MapPoint p7 = new MapPoint();
        p7.setBgResource(R.drawable.bg_share_map_point_defo);
        p7.setIndex(7);
        p7.setX(46.8f);
        p7.setY(67.9f);

        MapPoint p8 = new MapPoint();
        p8.setBgResource(R.drawable.bg_share_map_point_defo);
        p8.setIndex(8);
        p8.setX(16.25f);
        p8.setY(72.4f);

        MapPoint p9 = new MapPoint();
        p9.setBgResource(R.drawable.bg_share_map_point_defo);
        p9.setIndex(9);
        p9.setX(29.44f);
        p9.setY(91.65f);

        MapPoint p10 = new MapPoint();
        p10.setBgResource(R.drawable.bg_share_map_point_defo);
        p10.setIndex(10);
        p10.setX(60.56f);
        p10.setY(89.23f);

        return new MapPoint[]{p1, p2, p3, p4, p5, p6, p7, p8, p9, p10};

    }

    private void loadMapData() {
        // The request shows a loading indicator and uses this activity as cancel callback, so
        // cancelling finishes the activity through onClick(); the result goes to MapLoadCallback.
        HdEventListTask task = new HdEventListTask(this);
        task.setShowLoading(true);
        task.setCancelCallback(this);
        task.setType("2");
        task.setCallback(new MapLoadCallback(this));
        task.start();
    }

    /**
     * A null or empty list leaves items and the map unchanged; otherwise layoutMapItems places the
     * items now if layout is done, or later from MapHandler.
     */
    void onMapDataLoaded(List<HdEventListFirstItem> firstItemList) {
        if (firstItemList == null || firstItemList.size() == 0) {
            return;
        }

        items = firstItemList;

        layoutMapItems();
    }

    /**
     * Starts this activity by class name from the given activity.
     */
    public static void start(Activity activity) {
        Intent i = new Intent();
        i.setClassName(activity, ShareMapActivity.class.getName());
        activity.startActivity(i);
    }

    @Override
    public void onClick(View view) {
        // One listener serves the top bar button, the web button, the logged-out image and the
        // detail view's share button and arrows, told apart by view id.
        switch (view.getId()) {
            case R.id.btnTopBarRight:
                onTopBarRightClick();
                break;
            case R.id.ivUnLogin:
                onUnLoginClick();
                break;
            case R.id.btnGoWeb:
                openWebPage();
                break;
            case R.id.btnShare:
                shareSelected();
                break;
            case R.id.ivLeftArrow:
                showPrevItem();
                break;
            case R.id.ivRightArrow:
                showNextItem();
                break;
            default:
                break;
        }
    }

    private void showNextItem() {
        switchDetailPage(1);
    }

    private void showPrevItem() {
        switchDetailPage(-1);
    }

    /**
     * ViewPager clamps the target to its page range, and a real page change reaches
     * PageChangeListener, which updates text, image and arrows.
     */
    private void switchDetailPage(int offset) {
        DetailHolder holder = (DetailHolder) detailView.getTag();
        holder.viewPager.setCurrentItem(holder.viewPager.getCurrentItem() + offset);
        detailView.invalidate();
    }

    private void openWebPage() {
        TrackingHelper.trackPropBtnClick("赚豆秘籍", 1);
        openWebView("赚豆秘籍", "http://service.example:9092/happybeans/happyBeans_makebean.html");
    }

    private void onUnLoginClick() {
        // Tapping the logged-out image goes through the same login check as the top bar button
        // when logged out.
        handleBackAction();
    }

    private void onTopBarRightClick() {
        if (MyApplication.commManager.isLogin()) {
            openShareList();
        } else {
            handleBackAction();
        }
    }


    /**
     * When checkLogin() returns false the activity finishes; otherwise a toast is shown and
     * onLoginStateChanged switches to the logged-in layout and reloads data if logged in.
     */
    private void handleBackAction() {
        if (!super.checkLogin())
            this.finish();
        else {
            this.showShortToast("您已经登录!");
            onLoginStateChanged();
        }
    }


    /**
     * Title and URL travel as the TITLE and URL extras of the intent.
     */
    private void openWebView(String title, String url) {
        Intent intent = new Intent(this, CommWebkitActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("URL", url);
        this.startActivity(intent);
    }


    /**
     * The share button lives in the detail view, which is shown only after an item tap has set
     * selectedItem.
     */
    private void shareSelected() {
        shareItem(selectedItem);
    }

    /**
     * The pager's current position picks the sub-item to share; with no sub-items, or too few for
     * that position, the item itself is shared. With three sub-items on page 1, the second
     * sub-item is shared.
     */
    private void shareItem(HdEventListFirstItem selectedItem) {

        List<HdEventListSndItem> subItems = selectedItem.hdEventListSndItemList;
        DetailHolder holder = (DetailHolder) detailView.getTag();
        int index = holder.viewPager.getCurrentItem();
        if (subItems != null && subItems.size() > index) {
            shareSubItem(subItems.get(index));
        } else {
            shareFirstItem(selectedItem);
        }

    }

    /**
     * Copies the share fields one to one; the sub-item's name becomes shareType and shareProp is
     * fixed at 1.
     */
    private void shareSubItem(HdEventListSndItem subItem) {
        ShareToPlatData data = new ShareToPlatData();
        data.link = subItem.link;
        data.linkType = subItem.linkType;
        data.shareImage = subItem.shareImage;
        data.shareIntro = subItem.shareIntro;
        data.shareLink = subItem.shareLink;
        data.shareRichText = subItem.shareRichText;
        data.shareTitle = subItem.shareTitle;
        data.shareType = subItem.name;
        data.shareProp = 1;

        showShareDialog(data);
    }

    /**
     * Same mapping as shareSubItem, taken from the first-level item.
     */
    private void shareFirstItem(HdEventListFirstItem selectedItem) {
        ShareToPlatData data = new ShareToPlatData();
        data.link = selectedItem.link;
        data.linkType = selectedItem.linkType;
        data.shareImage = selectedItem.shareImage;
        data.shareIntro = selectedItem.shareIntro;
        data.shareLink = selectedItem.shareLink;
        data.shareRichText = selectedItem.shareRichText;
        data.shareTitle = selectedItem.shareTitle;
        data.shareType = selectedItem.name;
        data.shareProp = 1;

        showShareDialog(data);

    }

    private void showShareDialog(ShareToPlatData data) {
        // The detail dialog is closed first so the share dialog does not open over it; the share
        // dialog is anchored on contentLayout.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        new ShareDialog(activity, contentLayout, data).show();
    }


    private void openShareList() {
        Bundle bundle = new Bundle();
        // Hands the whole item list to ShareListActivity under the key data; the cast requires the
        // list's runtime type to be Serializable, and items is still null if no data has arrived.
        bundle.putSerializable("data", (Serializable) items);
        this.startActivityTo(ShareListActivity.class, bundle);
    }

    /**
     * Inflates and wires the detail view only when given null and returns any other view
     * unchanged; its pager uses the shared pagerAdapter, and share and arrow clicks go to onClick.
     */
    private View createDetailView(View view) {
        if (view == null) {
            DetailHolder holder = new DetailHolder();
            view = getLayoutInflater().inflate(R.layout.view_share_single_detail, null);

            holder.topLayout = (LinearLayout) view.findViewById(R.id.llTop);
            holder.title = (TextView) view.findViewById(R.id.tvTitle);
            holder.icon = (ImageView) view.findViewById(R.id.ivIcon);
            holder.beanNum = (TextView) view.findViewById(R.id.tvBeanNum);
            holder.shareButton = (Button) view.findViewById(R.id.btnShare);
            holder.leftArrow = (ImageView) view.findViewById(R.id.ivLeftArrow);
            holder.rightArrow = (ImageView) view.findViewById(R.id.ivRightArrow);
            holder.viewPager = (ViewPager) view.findViewById(R.id.viewpager);
            holder.descText = (TextView) view.findViewById(R.id.tvDateilDesc);

            holder.viewPager.setAdapter(pagerAdapter);

            holder.shareButton.setOnClickListener(this);
            holder.leftArrow.setOnClickListener(this);
            holder.rightArrow.setOnClickListener(this);

            view.setTag(holder);
        }
        return view;
    }

    private void bindDetailItem(HdEventListFirstItem item, View view) {
        if (view == null) {
            view = createDetailView(view);
        }

        // Recorded before filling so that the share button acts on the item now shown.
        this.selectedItem = item;

        fillDetail((DetailHolder) view.getTag(), item);

        view.invalidate();
    }

    private void fillDetail(DetailHolder holder, HdEventListFirstItem item) {
        imageLoader.displayImage(item.icon,
                holder.icon, AsyncBitmapLoader.createDisplayOptions().build(), null);
        // item.name is placed inside a red font tag and rendered with Html.fromHtml, so any markup
        // in the name is interpreted.
        holder.title.setText(Html.fromHtml("我是" + "<font color='red'>" + item.name + "</font>" + "欢逗逗"));

        // Items without sub-items show their own points and intro with the pager hidden; items
        // with sub-items get one pager page each.
        if (item.hdEventListSndItemList == null || item.hdEventListSndItemList.size() == 0) {
            fillSingleItem(holder, item);
        } else {
            fillMultiItems(holder, item);
        }
    }

    private void fillSingleItem(DetailHolder holder, HdEventListFirstItem item) {
        hideArrows(holder);
        // Hidden when the item has no reward points, shown again for an item that has them.
        setTextOrHide(holder.beanNum, item.rewardPoints);
        setRecommendText(holder.descText, item.intro);
    }

    private void fillMultiItems(DetailHolder holder, HdEventListFirstItem item) {

        // Arrows are made visible before the per-page rules; showSubItem then hides whichever is
        // not needed.
        showArrows(holder);

        List<HdEventListSndItem> subItems = item.hdEventListSndItemList;

        if (subItems == null || subItems.size() == 0) {
            return;
        }

        // A new listener is set for each bound item, so page changes read the current item's
        // sub-items.
        holder.viewPager.setOnPageChangeListener(new PageChangeListener(item));

        pageViews.clear();
        // One page view per sub-item; each page's image is loaded only when its page is shown, by
        // loadSubImage.
        for (HdEventListSndItem subItem : subItems) {
            View pageView = getLayoutInflater().inflate(R.layout.view_share_single_detail_image, null);
            pageViews.add(pageView);
        }

        // The adapter is told about the new page count as soon as the pages exist, before the
        // pager is moved to the first page.
        pagerAdapter.notifyDataSetChanged();

        // Page 0 is filled directly rather than through a page-change callback, which ViewPager
        // does not send when the position stays the same.
        showSubItem(subItems, 0);

        holder.viewPager.setCurrentItem(0);

    }

    private void setTextOrHide(TextView tv, String content) {
        // Content that StringUtils.isEmpty reports as empty hides the view; other content shows it
        // again, undoing a hide left by a previous item.
        if (StringUtils.isEmpty(content)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setText(content);
            tv.setVisibility(View.VISIBLE);
        }
    }

    private void hideArrows(DetailHolder holder) {
        holder.leftArrow.setVisibility(View.GONE);
        holder.rightArrow.setVisibility(View.GONE);
        // The pager is hidden with the arrows because a single item has no pages.
        holder.viewPager.setVisibility(View.GONE);
    }

    private void showArrows(DetailHolder holder) {
        holder.leftArrow.setVisibility(View.VISIBLE);
        holder.rightArrow.setVisibility(View.VISIBLE);
        holder.viewPager.setVisibility(View.VISIBLE);
    }

    private void loadSubImage(String url, int index) {
        // index must be a valid position in pageViews, which holds one page per sub-item of the
        // bound item.
        View pv = pageViews.get(index);
        ImageView image = (ImageView) pv.findViewById(R.id.ivIcon);
        imageLoader.displayImage(url,
                image, AsyncBitmapLoader.createDisplayOptions().build(), null);
        pv.invalidate();
    }

    /**
     * Fills text and image from the sub-item at index and sets the arrows: a single sub-item hides
     * both, otherwise the left is hidden on the first page and the right on the last. With three
     * sub-items, index 0 shows only right, 1 both, 2 only left. INVISIBLE keeps the arrows' space
     * so the layout does not shift.
     */
    private void showSubItem(List<HdEventListSndItem> subItems, int index) {

        DetailHolder holder = (DetailHolder) detailView.getTag();

        HdEventListSndItem subItem = subItems.get(index);
        setTextOrHide(holder.beanNum, subItem.rewardPoints);
        setRecommendText(holder.descText, subItem.intro);
        loadSubImage(subItem.image, index);

        if (subItems.size() == 1) {
            holder.rightArrow.setVisibility(View.INVISIBLE);
            holder.leftArrow.setVisibility(View.INVISIBLE);
        } else {
            if (index == 0) {
                holder.leftArrow.setVisibility(View.INVISIBLE);
            } else {
                holder.leftArrow.setVisibility(View.VISIBLE);
            }

            if (index == subItems.size() - 1) {
                holder.rightArrow.setVisibility(View.INVISIBLE);
            } else {
                holder.rightArrow.setVisibility(View.VISIBLE);
            }
        }

        detailView.invalidate();
    }

    private void setRecommendText(TextView tv, String tmplate) {
        // Fills the $recomnbr$ placeholder in the template with the current referee code through
        // StringUtils.replacePlaceholder.
        tv.setText(StringUtils.replacePlaceholder(tmplate, "$recomnbr$", MyApplication.commManager.refereeCode, "unknown"));
    }


    /**
     * Called for both unsuccessful responses and request failures: the base class handles the
     * response, then the screen closes.
     */
    void onRequestFailed(Object response) {
        super.handleResponse(response);
        this.finish();
    }

    @Override
    public void onClick() {
        finish();
    }


    /**
     * Reloads the portrait after its URL changes; called by LoginReceiver.
     */
    public void onUserIconUpdated() {
        ImageLoader.display(activity,userIcon, ImageLoader.resolveUrl(MyApplication.commManager.portraitUrl),R.drawable.ic_login_head,false);
    }

    /**
     * Called on a login broadcast and from handleBackAction's logged-in branch; a logged-in state
     * also starts a new data request.
     */
    final void onLoginStateChanged() {
        if (!MyApplication.commManager.isLogin()) {
            loginLayout.setVisibility(View.GONE);
            unLoginView.setVisibility(View.VISIBLE);
        } else {
            loginLayout.setVisibility(View.VISIBLE);
            unLoginView.setVisibility(View.GONE);

            loadMapData();
        }
    }

    /**
     * Created during construction, before onCreate, so it exists when registerReceivers runs.
     */
    BroadcastReceiver loginReceiver = new LoginReceiver(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (loginReceiver != null) {
            unregisterReceiver(loginReceiver);
        }
    }


    /**
     * Fills the shared detail view for its item, then shows the dialog that hosts it; the click is
     * tracked under the item's name.
     */
    private class ItemClickListener implements View.OnClickListener {

        private HdEventListFirstItem item;

        public ItemClickListener(HdEventListFirstItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            TrackingHelper.trackPropBtnClick(item.name, 1);

            bindDetailItem(item, detailView);
            loadingDialog.show();
        }
    }

    /**
     * View references of the detail view, stored as its tag by createDetailView.
     */
    private class DetailHolder {
        LinearLayout topLayout;
        ImageView icon;
        TextView title;
        TextView beanNum;
        Button shareButton;
        ImageView leftArrow;
        ImageView rightArrow;
        ViewPager viewPager;
        TextView descText;
    }

    /**
     * Views of one map item, stored as the item view's tag by createMapItemView.
     */
    private class MapItemHolder {
        public ImageView image;
        public TextView text;
    }


    /**
     * Only page selection is acted on: it refreshes text, image and arrows for the selected
     * sub-item of the item this listener was created for.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        private HdEventListFirstItem item;

        public PageChangeListener(HdEventListFirstItem item) {
            this.item = item;
        }

        @Override
        public void onPageScrolled(int i, float v, int i2) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }

        @Override
        public void onPageSelected(int i) {
            showSubItem(item.hdEventListSndItemList, i);
        }
    }
}
