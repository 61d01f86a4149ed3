/*
 * Shows the logged-in user's coupons in a paged list. Each page comes from QueryCouponListTask and
 * is applied by CouponListCallback. Once every coupon is in, ads from QueryAdListTask are appended
 * after them by AdListCallback. The fields are package-visible because the listeners and callbacks
 * in this package read and write them directly: pageNo, items, totalCount, the selected filter
 * positions and the popups. Row taps go to CouponItemClickListener, reaching the list end goes to
 * PullRefreshListener, and the two filter anchors open drop-down popups built in initViews.
 */
package com.ct.client.myinfo.conpon;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.model.CommonLinkItem;
import com.ct.client.communication.task.QueryAdListTask;
import com.ct.client.communication.task.QueryCouponListTask;
import com.ct.client.myinfo.favorite.widget.EmptyView;
import com.ct.client.selfservice2.ui.QueryCatalogPopAdapter;
import com.ct.client.widget.DropDownPopupWindow;
import com.ct.client.widget.PullDownView;

import java.util.ArrayList;
import java.util.List;

public class ConponActivity extends MyActivity implements View.OnClickListener {

    private ListView listView;
    private List<Object> typeItems = new ArrayList<Object>();
    List<Object> timeItems = new ArrayList<Object>();
    QueryCatalogPopAdapter typeAdapter;
    QueryCatalogPopAdapter timeAdapter;
    PullDownView pullDownView;
    View filterTypeAnchor;
    View filterTimeAnchor;
    DropDownPopupWindow filterTypePopup;
    DropDownPopupWindow filterTimePopup;
    /**
     * This field is private and is never reassigned in this class, so every coupon query sends
     * NOTUSED.
     */
    private CardAndRegionConfig.CouponStatus queryStatus = CardAndRegionConfig.CouponStatus.NOTUSED;
    /**
     * The time filter sets this to its chosen position as text, e.g. "1" for the second entry.
     */
    String queryCategory = "0";
    /**
     * Page numbers start at 1. When a reply arrives while this is 1, CouponListCallback replaces
     * items instead of adding to them.
     */
    int pageNo = 1;
    CouponListAdapter adapter;
    EmptyView emptyView;
    /**
     * Holds QueryCouponInfoItem and AdItem entries, coupons first and ads after. The adapter and
     * the click listener tell the two apart with instanceof.
     */
    List<Object> items = new ArrayList<Object>();
    /**
     * Taken from the latest coupon reply, and 0 until the first one arrives.
     */
    int totalCount = 0;
    int selectedTypePosition = 0, selectedTimePosition = 0;
    TextView timeText;
    /**
     * Pixel width from a dimension resource. It sets the size of both popups and is used in their
     * horizontal offset.
     */
    int popupWidth;
    /**
     * CouponItemClickListener fills these when an ad row is tapped.
     */
    String linkUrl, linkType, linkTitle;
    CommonLinkItem commonLinkItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a login the activity finishes before any layout is set, so no views exist and no
        // query starts.
        if (!checkLogin()) {
            finish();
        } else {
            // Views must be found before listeners bind to them, and the adapter must be set
            // before the first reply reaches it.
            setContentView(R.layout.activity_conpon);
            initViews();
            bindListeners();
            loadCouponList();//获取优惠券列表
        }
    }

    /**
     * 广告列表
     */
    final void loadAdList() {
        QueryAdListTask task = new QueryAdListTask(activity, CardAndRegionConfig.EntryPoint.LIFE_COUPONS);
        task.setCallback(new AdListCallback(this));
        task.start();
    }

    /**
     * 优惠券列表
     */
    final void loadCouponList() {
        // The query uses whatever pageNo holds now, so callers set it before calling this.
        QueryCouponListTask task = new QueryCouponListTask(activity);
        task.setCouponStatus(queryStatus);
        task.setPageNum(pageNo);
        task.setCallback(new CouponListCallback(this));
        task.start();
    }

    /**
     * 是否已获取全部数据，true 表示已全部获取
     */
    final boolean hasMoreItems() {
        // Example: with 10 of 25 loaded this returns false, and load-more then asks for page 2.
        // With totalCount 0 it returns true even when items is empty.
        return items.size() >= totalCount;
    }

    private void bindListeners() {
        pullDownView.getListView().setOnItemClickListener(createItemClickListener());
        filterTypeAnchor.setOnClickListener(this);
        filterTimeAnchor.setOnClickListener(this);
    }

    private void initViews() {
        pullDownView = (PullDownView) findView(R.id.pdvGiftTicket);
        filterTypeAnchor = findView(R.id.rl_filter_type);
        filterTimeAnchor = findView(R.id.rl_filter_time);
        timeText = (TextView) findView(R.id.tvTime);
        emptyView = (EmptyView) findView(R.id.emptyInfo);
        emptyView.setDescLine1("亲，这里空空的~");
        emptyView.setDescLine2("");
        popupWidth = (int) getResources()
                .getDimension(R.dimen.queryCatelogRlCenterLayoutWidth);

        adapter = new CouponListAdapter();
        pullDownView.getListView().setAdapter(adapter);
        pullDownView.getListView().setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Pull-to-refresh is off, and PullRefreshListener.onRefresh is empty. Only load-more
        // drives paging.
        pullDownView.setRefreshEnabled(false);
        pullDownView.setAutoLoadMore(true, 0);
        pullDownView.setOnPullDownListener(new PullRefreshListener(this));
        pullDownView.showLoading();
        pullDownView.setNoMoreText(null);

        initTypePopup();
        initTimePopup();
    }

    /**
     * 初始化分类的筛选
     */
    private void initTypePopup() {
        View SecondCatelogLayout = LayoutInflater.from(activity).inflate(
                R.layout.popwindow_querycatelog, null);
        // Both popups inflate their own copy of the layout, so each has its own ListView. This
        // field ends up holding the time popup's list after initTimePopup runs.
        listView = (ListView) SecondCatelogLayout
                .findViewById(R.id.lv_fstcatelog);

        // These positions (0 to 3) are the values stored in selectedTypePosition.
        typeItems.add("全部");
        typeItems.add("手机券");
        typeItems.add("流量券");
        typeItems.add("话费券");

        typeAdapter = new QueryCatalogPopAdapter(activity, typeItems);
        listView.setAdapter(typeAdapter);
        listView.setOnItemClickListener(new FilterTypeItemClickListener(this));

        filterTypePopup = new DropDownPopupWindow(SecondCatelogLayout, popupWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        filterTypePopup.setListener(new FilterTypePopupListener(this));

        NinePatchDrawable d = (NinePatchDrawable) getResources().getDrawable(
                R.drawable.ic_querycatelog_popwinbg);
        filterTypePopup.setBackgroundDrawable(d);
    }

    private void initTimePopup() {
        View SecondCatelogLayout = LayoutInflater.from(activity).inflate(
                R.layout.popwindow_querycatelog, null);
        listView = (ListView) SecondCatelogLayout
                .findViewById(R.id.lv_fstcatelog);

        timeItems.add("获取时间");
        timeItems.add("到期时间");
        // The initial label matches entry 0, which is selectedTimePosition's starting value.
        timeText.setText("获取时间");

        timeAdapter = new QueryCatalogPopAdapter(activity, timeItems);
        listView.setAdapter(timeAdapter);
        listView.setOnItemClickListener(new FilterTimeItemClickListener(this));

        filterTimePopup = new DropDownPopupWindow(SecondCatelogLayout, popupWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        filterTimePopup.setListener(new FilterTimePopupListener(this));
        NinePatchDrawable d = (NinePatchDrawable) getResources().getDrawable(
                R.drawable.ic_querycatelog_popwinbg);
        filterTimePopup.setBackgroundDrawable(d);
    }

    private AdapterView.OnItemClickListener createItemClickListener() {
        return new CouponItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_filter_type:
                //后面两个参数是相对于锚点控件的偏移量，使用负数，可以上移，左移动
                filterTypePopup.showAsDropDown(filterTypeAnchor, ((screenWidth / 2 - popupWidth) / 2), -13);
                // The stored choice is reapplied on every open, so the highlight shows the last
                // selection.
                typeAdapter.setSelectedPosition(selectedTypePosition);
                break;
            case R.id.rl_filter_time:
                filterTimePopup.showAsDropDown(filterTimeAnchor, ((screenWidth / 2 - popupWidth) / 2), -13);
                timeAdapter.setSelectedPosition(selectedTimePosition);
                break;
        }
    }

}
