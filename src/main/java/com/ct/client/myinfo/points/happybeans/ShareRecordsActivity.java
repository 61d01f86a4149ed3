/*
 * Hosts two pages in an IndexViewPager, with share history at index 0 and prospective earnings at
 * index 1. A TabIndicator is kept in step with the pager. The isShareInfo intent extra, which
 * start sets, picks the opening page. A filter area is shown only on page 1 and opens a drop-down
 * list of four status labels with selectedFilter highlighted. Item clicks and popup events go to
 * listener classes that receive this activity.
 */
package com.ct.client.myinfo.points.happybeans;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zentarel.client.R;
import com.ct.client.common.MyFragmentActivity;
import com.ct.client.selfservice2.ui.QueryCatalogPopAdapter;
import com.ct.client.widget.DropDownPopupWindow;
import com.ct.client.widget.IndexViewPager;
import com.ct.client.widget.TabIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享记录 用来显示分享历史记录
 *
 */
public class ShareRecordsActivity extends MyFragmentActivity {

    /**
     * Pager order is index 0 share history and index 1 prospective earnings; onPageSelected and
     * the opening page choice depend on it.
     */
    private ArrayList<Fragment> fragments;

    private RecordsPagerAdapter pagerAdapter;

    private IndexViewPager viewPager;
    private TabIndicator tabSwitcher;

    private LinearLayout shareHistoryTab; //分享历史
    private LinearLayout prospectiveTab;//预期收益

    private ShareHistoryFragment shareHistoryFragment;
    ProspectiveEarningsFragment prospectiveFragment;

    private RelativeLayout filterLayout;
    /**
     * Replaced by a new popup on each showFilterPopup call.
     */
    DropDownPopupWindow filterPopup;

    ImageView filterIcon;

    /**
     * true opens on page 0 and false on page 1; it stays true when the intent has no such extra.
     */
    private boolean shareInfo = true;

    private List<Object> filterItems = new ArrayList<Object>();

    /**
     * Index into filterItems, where 0 is 全部; showFilterPopup passes it to the adapter as the
     * highlighted row.
     */
    int selectedFilter = 0;

    /* 初始化默认页面 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_share_records);
        shareInfo = getIntent().getBooleanExtra("isShareInfo", true);

        initViews();
    }

    /**
     * Starts this activity with isShareInfo set; pass false to open on the prospective earnings
     * page.
     */
    public static void start(Context context,boolean shareInfo){
        Intent intent = new Intent(context,ShareRecordsActivity.class);
        intent.putExtra("isShareInfo",shareInfo);
        context.startActivity(intent);
    }

    private void initViews() {
        shareHistoryTab = (LinearLayout) findViewById(R.id.tab_share_history);
        prospectiveTab = (LinearLayout) findViewById(R.id.tab_prospective_earnings);
        shareHistoryTab = (LinearLayout) findViewById(R.id.tab_share_history);
        filterLayout = (RelativeLayout) findViewById(R.id.rl_filter);
        filterIcon = (ImageView) findViewById(R.id.iv_filter);
        filterIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.earnings_gray_icon));

        // The popup's row index maps onto these labels in this order, 0 to 3.
        filterItems.add("全部");
        filterItems.add("预期到账");
        filterItems.add("成功到账");
        filterItems.add("到账失败");

        filterLayout.setOnClickListener(new ShareRecordsClickListener(this));

        fragments = new ArrayList<Fragment>();

        tabSwitcher = new TabIndicator();

        shareHistoryFragment = new ShareHistoryFragment();
        prospectiveFragment = new ProspectiveEarningsFragment();
        // 切换页面的fragment
        fragments.add(shareHistoryFragment);
        fragments.add(prospectiveFragment);
        tabSwitcher.setViewPager(viewPager);
        tabSwitcher.addTab(shareHistoryTab);
        tabSwitcher.addTab(prospectiveTab);


        // The adapter serves the fragment instances built above, in list order.
        pagerAdapter = new RecordsPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager = (IndexViewPager) findViewById(R.id.viewpager_share_records);
        viewPager.setScrollEnabled(true);
        // A limit of 2 covers both pages, so neither is destroyed while the other is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ShareRecordsPageListener());
        // Attaches the indicator to the pager now that the pager has been found and has its
        // adapter.
        tabSwitcher.setViewPager(viewPager);

        if (shareInfo) {
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * 筛选
     */
    public void showFilterPopup() {
        // 实例化气泡框的内容视图
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_querycatelog, null);
        // 实例化气泡框的内容
        ListView filterListView = (ListView) contentView.findViewById(R.id.lv_fstcatelog);

        // A new content view and adapter are built on each call, so the highlight matches
        // selectedFilter at the time the popup opens.
        QueryCatalogPopAdapter adapter = new QueryCatalogPopAdapter(this, filterItems);
        adapter.setSelectedPosition(selectedFilter);
        filterListView.setAdapter(adapter);
        filterListView.setOnItemClickListener(new ShareRecordsFilterListener(this));

        // Popup width comes from a dimension resource, and its height wraps the list.
        int width = (int) getResources().getDimension(R.dimen.queryCatelogRlCenterLayoutWidth);
        // 实例化气泡框用来装载contentView
        filterPopup = new DropDownPopupWindow(contentView, width,
                LayoutParams.WRAP_CONTENT);
        filterPopup.setListener(new ShareRecordsDialogListener(this));
        // 设置气泡框是否可以获取焦点
        filterPopup.setFocusable(true);

        // 设置气泡框外部是否可点击
        filterPopup.setOutsideTouchable(true);
        NinePatchDrawable bg = (NinePatchDrawable) getResources().getDrawable(
                R.drawable.ic_querycatelog_popwinbg_two);

        filterPopup.setBackgroundDrawable(bg);

        int popupWidth = getWindowManager().getDefaultDisplay().getWidth();

        // Anchored below the filter icon with no x or y offset.
        filterPopup.showAsDropDown(filterIcon,0,0);

    }

    /* 页面切换监听 */
    public class ShareRecordsPageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /* 页面选择监听 */
        @Override
        public void onPageSelected(int position) {
            // Keeps the tab highlight in step with the page, whether the page changed by swipe or
            // by code.
            tabSwitcher.selectTab(position);
            // The filter area is shown and clickable only on page 1 and hidden on page 0.
            if (position == 1) {
                filterLayout.setVisibility(View.VISIBLE);
                filterLayout.setClickable(true);
            } else {
                filterLayout.setVisibility(View.GONE);
                filterLayout.setClickable(false);
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }

    /* 分页控件 */
    private class RecordsPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> fragments;

        public RecordsPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance; FragmentPagerAdapter calls this only when it has no
            // fragment for that position yet.
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Delegates to the default, which treats every page as unchanged.
            return super.getItemPosition(object);
        }
    }

}
