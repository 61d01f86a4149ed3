/*
 * Shows a searchable grid of phones, sorted by sales or by price, where each tab toggles between
 * two directions, and loads it one page at a time. loadNextPage sends a FilterSlsPrdListTask;
 * SalesPhoneLoadCallback appends the reply through addPhones, sets pageIndex to -1 on an empty
 * page and clears loading. Three flags keep requests apart: loading while a request runs,
 * listUpdated for 50 ms after a page is added, and pageIndex -1 once the end is reached. Tab and
 * search actions change sortKey or the keyword, then call restartSearch, either directly or when
 * the tab slide animation ends.
 */
package com.ct.client.promotion.phone;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.communication.response.model.SlsPrdListItem;
import com.ct.client.communication.task.FilterSlsPrdListTask;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.promotion.comm.TabSlideAnimator;
import com.ct.client.widget.PagingGridView;

import java.util.ArrayList;
import java.util.List;

public class SalesPhoneFragment extends BasePromotionFragment {

    LinearLayout salesTab;
    LinearLayout priceTab;
    ImageView salesArrow;
    ImageView priceArrow;
    PagingGridView gridView;
    TextView footerText;
    EditText searchEdit;
    View loadingView;
    TabSlideAnimator slidingTab;
    private View fragmentView;
    private View footerView;
    private View slideBlock;
    private ImageView backHomeIcon;
    private ImageView searchIcon;
    private ProductGridAdapter adapter;
    private View.OnClickListener clickListener = new SalesPhoneTabClickListener(this);
    private TextView.OnEditorActionListener editorListener = new SalesPhoneSearchActionListener(this);

    List<SlsPrdListItem> phones;
    /**
     * Sort value sent with each request. It is copied from the clicked tab's tag, so it is 2 or 1
     * from the sales tab and 3 or 4 from the price tab.
     */
    String sortKey = "2";
    // 当前所在的tab的ID，默认的是tab_sales，当前排序方式是销量
    int currentTabId = R.id.tab_sales;
    /**
     * Set to false after a short or empty page; SalesPhonePagingListener then stops asking for
     * pages.
     */
    boolean hasMore = true;
    // 当前所在的tab的位置，默认的是0，即第一个tab
    int tabIndex = 0;
    boolean loading = false;
    // 防止连续多页加载数据，一次加载数据后，一件距离内无法再加载数据
    boolean listUpdated = false;
    /**
     * Keyword sent with the latest page request.
     */
    String requestedKeyWord = "";
    /**
     * The latest page request; restartSearch cancels it while it runs, so its page is not added.
     */
    private FilterSlsPrdListTask task;

    /**
     * Counts pages added since the last restart; -1 means an empty page came back, and
     * loadNextPage then stops requesting.
     */
    int pageIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        fragmentView = inflater.inflate(R.layout.activity_fittingshop_all, container, false);
        salesTab = (LinearLayout) fragmentView.findViewById(R.id.tab_sales);
        priceTab = (LinearLayout) fragmentView.findViewById(R.id.tab_price);
        salesArrow = (ImageView) fragmentView.findViewById(R.id.sales_img);
        priceArrow = (ImageView) fragmentView.findViewById(R.id.price_img);
        backHomeIcon = (ImageView) fragmentView.findViewById(R.id.back_home);
        searchIcon = (ImageView) fragmentView.findViewById(R.id.home_seerch_icon_iv);
        searchIcon.setClickable(true);
        searchIcon.setOnClickListener(clickListener);
        searchEdit = (EditText) fragmentView.findViewById(R.id.home_seerch_edit_et);
        searchEdit.setOnEditorActionListener(editorListener);
        slideBlock = fragmentView.findViewById(R.id.slide_block);

        loadingView = fragmentView.findViewById(R.id.loading);
        salesTab.setOnClickListener(clickListener);
        salesTab.setTag("2");
        // Tags hold each tab's current sort value, which SalesPhoneTabClickListener flips and
        // copies into sortKey. The layout listener waits for measured widths before initSlidingTab
        // runs.
        salesTab.getViewTreeObserver()
                .addOnGlobalLayoutListener(new SalesPhoneLayoutListener(this));

        priceTab.setOnClickListener(clickListener);
        priceTab.setTag("3");
        priceArrow.setImageResource(R.drawable.icon_up_orange);

        // 初始化Footer
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.pulldown_footer, null);
        // Kept hidden until showFooter first sets its text.
        footerView.setVisibility(View.GONE);
        footerText = (TextView) footerView.findViewById(R.id.pulldown_footer_text);

        gridView = (PagingGridView) fragmentView.findViewById(R.id.gridview_phones);
        gridView.addFooterView(footerView);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setLoading(true);
        gridView.setOnItemClickListener(new SalesPhoneItemClickListener(this));
        gridView.setOnPagingListener(new SalesPhonePagingListener(this));

        // phones is created here and shared with the adapter, so a recreated view starts from an
        // empty list and from index 0.
        phones = new ArrayList<SlsPrdListItem>();
        adapter = new ProductGridAdapter(getActivity(), phones);
        gridView.setAdapter(adapter);
        loadMore();

        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Clears the list and loads from index 0 with the current sortKey and keyword. A request still
     * in flight is cancelled and the post-load lock is released, so the new request is sent.
     */
    final void restartSearch() {
        Logger.debug("ctcdev", "research  \t " + loading + "  " + listUpdated + "   " + (phones.size() > 0));
            pageIndex = 0;
            if (loading) {
                // cancel(false) does not interrupt a task that is already running; loading only
                // becomes true just before a task is created.
                task.cancel(false);
            }
            loading = false;
            listUpdated = false;
            gridView.setLoading(true);
            phones.clear();
            adapter.notifyDataSetChanged();
            loadMore();
    }

    public void loadMore() {
        loadNextPage();
    }

    /**
     * 按当前排序方式和搜索关键字加载下一页数据
     */
    final void loadNextPage() {
        Logger.debug("ctcdev-Tam2", "任务执行  \t " + loading + "  " + listUpdated);
        if (loading || listUpdated) {
            return;
        }

        // Example: 20 phones with pageIndex 1 send a request at index 20, while 18 phones or a
        // pageIndex of -1 take the else branch.
        if (phones.size() % 10 == 0 && pageIndex != -1) {
            showFooter(R.string.loading, true);
            loading = true;
            // 加载分页内容
            task = new FilterSlsPrdListTask(getActivity());
            task.setSortby(sortKey);
            task.setListType("1");
            task.setFor4g("1");
            task.setType("2");
            // The index counts any shadow padding item added by addPhones.
            task.setIndex(phones.size());
            // Saved so the search action can tell later whether the shown list was filtered by a
            // keyword.
            requestedKeyWord = searchEdit.getText().toString();
            task.setKeyWord(requestedKeyWord);
            task.setShowLoading(false);

            task.setCallback(new SalesPhoneLoadCallback(this));
            task.start();
        } else {
            // Reached when the list size is not a multiple of ten or the end was seen; the
            // loaded-all text is shown.
            hasMore = false;
            showFooter(R.string.emptyMsgWhenLoaded, true);
        }
    }

    public void onGoToTop(View view) {
        gridView.setSelection(0);
    }



    /**
     * 将数据添加到{@code phones}中，条数为奇数时补一条占位数据，然后通知适配器刷新界面
     */
    void addPhones(List<SlsPrdListItem> products) {
        phones.addAll(products);
        Logger.debug("ctcdev", "size--> " + phones.size());
        // An odd total gets a padding item named "shadow": 10 + 7 = 17 becomes 18, and because 18
        // is not a multiple of 10, the next loadNextPage call ends paging.
        if(phones.size() % 2 != 0) {
            SlsPrdListItem shadow = new SlsPrdListItem();
            shadow.name = "shadow";
            phones.add(shadow);
            Logger.debug("ctcdev", "add shadow, size--> " + phones.size());
        }
        listUpdated = true;// 防止加载多页（这个变量用来标识数据是否列表已经处于更新的状态）
        adapter.notifyDataSetChanged();
        // Keeps further page loads blocked until SalesPhoneUnlockRunnable clears listUpdated 50 ms
        // later.
        gridView.postDelayed(new SalesPhoneUnlockRunnable(this), 50L);
    }

    final void initSlidingTab() {
        // 初始化滑动下划线，需要重置宽度为tab的个数，同时需要校正动画的x偏移（根据tab_text宽度）
        slidingTab = new TabSlideAnimator(getActivity(), slideBlock, 2);
        slidingTab.setAnimationListener(new SalesPhoneAnimationEndListener(this));

        View title = fragmentView.findViewById(R.id.sales_title);
        View arrow = salesArrow;
        // Example: block 200 wide, title 80 and arrow 20 leave 100; with the title's left edge at
        // 60, the left padding is 60 - 50 = 10.
        int remainder = slideBlock.getWidth() - title.getWidth() - arrow.getWidth();
        slideBlock.setPadding(title.getLeft() - remainder/2,0,0,0);
    }

    void showFooter(int footMsgId, boolean display) {
        // getString needs the fragment to be attached; any exception is dropped, so a reply after
        // detaching leaves the footer unchanged.
        try {
            footerText.setText(getString(footMsgId));
            footerView.setVisibility(display ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
        }
    }

}
