/*
 * Lists phone products in a paging grid, fetched from FilterSlsPrdListTask with a sort code, an
 * optional type from the intent and a search keyword. Three tabs (sales, price, new) each keep
 * their sort code as a view tag. Tapping a tab moves the slide block, and when that animation ends
 * PhoneShopAnimationEndListener calls resetSearch, which clears the list and requests from index
 * 0. loadNextPage starts a request, and PhoneShopSlsPrdListCallback appends the result through
 * appendProducts and clears loading. The loading and listUpdated flags keep requests from
 * overlapping, and the slide tabs are built only after the first layout.
 */
package com.ct.client.promotion.phone;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.MyActivity;
import com.ct.client.common.util.InputUtil;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.response.model.SlsPrdListItem;
import com.ct.client.communication.task.FilterSlsPrdListTask;
import com.ct.client.promotion.comm.TabSlideAnimator;
import com.ct.client.widget.PagingGridView;
import com.ct.client.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 营业厅商品列表
 */

public class PhoneShopAllProductsActivity extends MyActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    List<SlsPrdListItem> products;
    private ProductGridAdapter productAdapter;
    Context context = this;
    /**
     * Sort code sent with each request. Sales uses 1 and 2, price 3 and 4, and new 5 and 6, with
     * each pair toggled by tapping the tab that is already selected.
     */
    private String sortType = "2";
    ImageView backHomeButton;
    private LinearLayout priceTab;
    private LinearLayout newTab;
    private ImageView salesImg;
    private ImageView priceImg;
    private ImageView newImg;
    private View footerView;
    TextView footerText;
    PagingGridView gridView;
    LinearLayout salesTab;
    private String type;
    private EditText searchEdit;
    private ImageView searchIcon;
    /**
     * Id of the selected tab. A tap on the same tab flips its sort direction instead of only
     * selecting it.
     */
    private int currentTabId = R.id.tab_sales;
    /**
     * Cleared by the callback when a page comes back empty; PhoneShopPagingListener asks for more
     * only while it is true.
     */
    boolean hasMore = true;
    private TabSlideAnimator tabSlider;
    private int tabIndex = 0;
    private View slideBlock;
    private TitleBar titleBar;
    View loadingView;
    /**
     * True while a request is in flight, and loadNextPage returns early while it is set, so only
     * one request runs at a time.
     */
    boolean loading = false;
    /**
     * Set by appendProducts and cleared 50 ms later by PhoneShopResetLoadingTask, or at once on
     * failure. It blocks paging right after the adapter refreshes.
     */
    boolean listUpdated = false;
    /**
     * The latest page request; resetSearch cancels it while it runs, so its page is not added.
     */
    private FilterSlsPrdListTask task;
    /**
     * Keyword sent with the latest page request.
     */
    private String requestedKeyWord = "";

    /**
     * Count of non-empty pages received since the last reset. -1 means the last request returned
     * nothing, and no further page is requested until resetSearch sets it back to 0.
     */
    int pageNumber = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window feature cannot be requested after the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_phoneshop_all);

        View backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(new PhoneShopBackClickListener(this));

        TextView titleText = (TextView) findViewById(R.id.title);
        titleText.setText("手机");
        titleText.setVisibility(View.VISIBLE);

        if (!StringUtils.isEmpty(getIntent().getStringExtra("title"))) {
            String title = getIntent().getStringExtra("title");
            titleBar = (TitleBar) findView(R.id.titlebar);
            titleBar.setTitle(title);
        }

        salesTab = (LinearLayout) findViewById(R.id.tab_sales);
        priceTab = (LinearLayout) findViewById(R.id.tab_price);
        newTab = (LinearLayout) findViewById(R.id.tab_new);

        salesImg = (ImageView) findViewById(R.id.sales_img);
        priceImg = (ImageView) findViewById(R.id.price_img);
        newImg = (ImageView) findViewById(R.id.new_img);
        backHomeButton = (ImageView) findViewById(R.id.back_home);

        searchIcon = (ImageView) findViewById(R.id.home_seerch_icon_iv);
        searchIcon.setClickable(true);
        searchIcon.setOnClickListener(this);
        searchEdit = (EditText) findViewById(R.id.home_seerch_edit_et);

        searchEdit.setOnEditorActionListener(this);

        slideBlock = findViewById(R.id.slide_block);
        loadingView = findViewById(R.id.loading);

        salesTab.setOnClickListener(this);
        // The sales tag starts as "2", the initial sortType; the price and new tags start as "3"
        // and "5" below.
        salesTab.setTag(sortType);
        // The slide tabs need measured widths, so they are built on the first global layout rather
        // than here.
        salesTab.getViewTreeObserver().addOnGlobalLayoutListener(new PhoneShopGlobalLayoutListener(this));
        priceTab.setOnClickListener(this);
        priceTab.setTag("3");
        priceImg.setImageResource(R.drawable.icon_up_orange);
        newTab.setOnClickListener(this);
        newTab.setTag("5");
        newImg.setImageResource(R.drawable.icon_up_orange);

        footerView = LayoutInflater.from(context).inflate(R.layout.pulldown_footer, null);
        footerView.setVisibility(View.GONE);
        footerText = (TextView) footerView.findViewById(R.id.pulldown_footer_text);
        gridView = (PagingGridView) findViewById(R.id.gridview_phones);
        gridView.addFooterView(footerView);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setLoading(true);
        gridView.setOnItemClickListener(new PhoneShopItemClickListener(this));
        gridView.setOnPagingListener(new PhoneShopPagingListener(this));
        this.products = new ArrayList<SlsPrdListItem>();
        this.productAdapter = new ProductGridAdapter(context, this.products);
        gridView.setAdapter(this.productAdapter);
        // Requests the first page with sort "2" and whatever the search box holds.
        startLoading();

    }

    @Override
    public void onClick(View v) {
        InputUtil.hideKeyboard(this);
        // A tap on the clear icon empties the search box without reloading and without moving the
        // slider.
        if (v.getId() == R.id.text_clear_iv) {
            searchEdit.setText("");
            return;
        }
        switch (v.getId()) {
            case R.id.home_seerch_icon_iv:
                resetSearch();
                return;
            case R.id.tab_sales:
                salesImg.setVisibility(View.VISIBLE);
                priceImg.setVisibility(View.INVISIBLE);
                newImg.setVisibility(View.INVISIBLE);
                // Example: with sales selected and its tag at "2", a second tap sets sortType to
                // "1", stores "1" as the tag and shows the up arrow. A further tap goes back to
                // "2" and the down arrow.
                if (currentTabId == v.getId()) {
                    if ("1".equals(v.getTag())) {
                        sortType = "2";
                        salesImg.setImageResource(R.drawable.icon_down_orange);
                    } else if ("2".equals(v.getTag())) {
                        sortType = "1";
                        salesImg.setImageResource(R.drawable.icon_up_orange);
                    }
                    salesTab.setTag(sortType);
                }
                tabIndex = 0;
                break;
            case R.id.tab_price:
                salesImg.setVisibility(View.INVISIBLE);
                priceImg.setVisibility(View.VISIBLE);
                newImg.setVisibility(View.INVISIBLE);
                if (currentTabId == v.getId()) {
                    if ("3".equals(v.getTag())) {
                        sortType = "4";
                        priceImg.setImageResource(R.drawable.icon_down_orange);
                    } else if ("4".equals(v.getTag())) {
                        sortType = "3";
                        priceImg.setImageResource(R.drawable.icon_up_orange);
                    }
                    priceTab.setTag(sortType);
                }
                tabIndex = 1;
                break;
            case R.id.tab_new:
                salesImg.setVisibility(View.INVISIBLE);
                priceImg.setVisibility(View.INVISIBLE);
                newImg.setVisibility(View.VISIBLE);
                if (currentTabId == v.getId()) {
                    if ("5".equals(v.getTag())) {
                        sortType = "6";
                        newImg.setImageResource(R.drawable.icon_down_orange);
                    } else if ("6".equals(v.getTag())) {
                        sortType = "5";
                        newImg.setImageResource(R.drawable.icon_up_orange);
                    }
                    newTab.setTag(sortType);
                }
                tabIndex = 2;
                break;
            default:
                break;
        }

        // Whichever tab was tapped, the request sort comes from its tag. Switching back to a tab
        // reuses the direction it last had, so price stays at "4" if it was left descending.
        sortType = "" + v.getTag();
        currentTabId = v.getId();
        // No reload starts here; it starts when the slide animation ends and
        // PhoneShopAnimationEndListener calls resetSearch.
        tabSlider.moveTo(tabIndex);
    }

    final void resetSearch() {
        Logger.debug("ctcdev", "research  \t " + loading + "  " + listUpdated + "   " + (products.size() > 0));
        // Zero clears the -1 end marker so that loadNextPage can request again.
        pageNumber = 0;
        if (loading) {
            task.cancel(false);
        }
        // The flags are cleared after the cancel so that the first-page request below is not
        // blocked by the old one.
        loading = false;
        listUpdated = false;
        gridView.setLoading(true);
        // The items and the adapter are emptied before the request, so the index sent next is 0.
        products.clear();
        productAdapter.notifyDataSetChanged();
        startLoading();
    }


    final void loadNextPage() {
        Logger.debug("ctcdev-shop2", "任务执行  \t " + loading + "  " + listUpdated);
        if (loading || listUpdated) {
            return;
        }

        int currentListSize = products.size();
        // Pages hold ten items, so a size that is not a multiple of 10 means the last page was
        // short. For example, 20 items request index 20, while 15 items show the end footer
        // instead. Shadow padding items count toward the size.
        if (currentListSize % 10 == 0 && pageNumber != -1) {
            //查看更多样式显示加载中
            showFooterText(R.string.loading, true);
            loading = true;
            task = new FilterSlsPrdListTask(this.context);
            task.setSortby(sortType);
            task.setListType("1");
            task.setFor4g("1");
            // The intent's type extra is sent when present, and otherwise an empty type is sent.
            if (!StringUtils.isEmpty(getIntent().getStringExtra("type"))) {
                type = getIntent().getStringExtra("type");
                task.setType(type);
            } else {
                task.setType("");
            }
            task.setIndex(products.size());
            // Remembered so that onEditorAction can tell whether the current list came from a
            // keyword search.
            requestedKeyWord = searchEdit.getText().toString();
            task.setKeyWord(requestedKeyWord);
            task.setShowLoading(false);
            task.setCallback(new PhoneShopSlsPrdListCallback(this));
            task.execute();
        } else {
            hasMore = false;
            showFooterText(R.string.emptyMsgWhenLoaded, true);
        }
    }

    public void startLoading() {
        loadNextPage();
    }

    /**
     * context is this activity, so the cast always succeeds.
     */
    public void onBackClick(View view) {
        Activity activity = (Activity) this.context;
        InputUtil.hideKeyboard(activity);
        activity.finish();
    }

    //点击首页按钮的处理
    public void onGoToTop(View view) {
        this.gridView.setSelection(0);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A non-blank keyword restarts the search, and a blank one only continues paging
        // unless the list was loaded with a keyword.
        // Returning false leaves the action to default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputUtil.hideKeyboard(this);
            if (!StringUtils.isEmpty(searchEdit.getText().toString().trim())
                    || !StringUtils.isEmpty(requestedKeyWord.trim())) {
                resetSearch();
            } else {
                loadNextPage();
            }
        }
        return false;
    }

    void appendProducts(List<SlsPrdListItem> addList) {
        products.addAll(addList);
        Logger.debug("ctcdev", "size--> " + products.size());
        //数量为奇数时补一个空白占位项
        if (products.size() % 2 != 0) {
            // Example: 9 items become 10 with an item named "shadow", so the count is even after
            // every append.
            SlsPrdListItem shadow = new SlsPrdListItem();
            shadow.name = "shadow";
            products.add(shadow);
            Logger.debug("ctcdev", "add shadow, size--> " + products.size());
        }
        listUpdated = true;
        productAdapter.notifyDataSetChanged();
        //延迟重置listUpdated标志
        gridView.postDelayed(new PhoneShopResetLoadingTask(this), 50);
    }

    final void initSlideTabs() {
        tabSlider = new TabSlideAnimator(this, slideBlock, 3);
        tabSlider.setAnimationListener(new PhoneShopAnimationEndListener(this));

        //调整滑块位置
        View titleText = findViewById(R.id.sales_title);
        // Example: a 120-pixel block, a 60-pixel title and a 20-pixel arrow give deta 40. With the
        // title's left edge at 30, the block's left padding becomes 10.
        int deta = slideBlock.getWidth() - titleText.getWidth() - salesImg.getWidth();
        slideBlock.setPadding(titleText.getLeft() - deta / 2, 0, 0, 0);
    }

    /**
     * terminal true shows the footer and false hides it; the message text is set either way.
     */
    void showFooterText(int message, boolean terminal) {
        footerText.setText(getString(message));
        footerView.setVisibility(terminal ? View.VISIBLE : View.GONE);
    }


}
