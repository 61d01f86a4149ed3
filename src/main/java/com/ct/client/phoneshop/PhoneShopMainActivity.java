/*
 * Shows products in up to three swipeable tabs, each backed by a ProductListFragment. The title
 * and filters are chosen from the launch intent's type and for4G extras. A TabBarController bound
 * to the ViewPager keeps taps and swipes in step. Swiping shows only the current tab's sort icon,
 * and tapping the current tab again flips its sort keyword and arrow. The search box pushes its
 * text into every fragment. initViews must run before setupFragments, because setupFragments
 * registers the tab views that initViews looks up.
 */
package com.ct.client.phoneshop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ct.client.R;
import com.ct.client.common.MyFragmentActivity;
import com.ct.client.common.Toolkits;
import com.ct.client.widget.TabBarController;
import com.ct.client.widget.TitleBar;

import java.util.ArrayList;

public class PhoneShopMainActivity
        extends MyFragmentActivity {
    /**
     * The adapter shares this list, so its order sets the page indices: 0 is sales, 1 is price,
     * and 2 is package when present.
     */
    private ArrayList<Fragment> fragments;
    private ProductListFragment salesFragment;
    private ProductListFragment priceFragment;
    private ProductListFragment packageFragment;
    private FragmentsAdapter pagerAdapter;
    /**
     * Holds the tab selected last. A tap on the same view again counts as a repeat tap.
     */
    private View currentTab = null;
    private ViewPager viewPager;
    private TabBarController tabIndicator;
    private LinearLayout salesTab;
    private LinearLayout priceTab;
    private LinearLayout packageTab;
    private ImageView salesImg;
    private ImageView priceImg;
    private ImageView packageImg;
    private TitleBar titleBar;
    private EditText searchEdit;
    private String type;
    private boolean for4G = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phoneshop_main);
        // A missing or empty type becomes "", so the later type.equals calls always have a
        // non-null receiver.
        if (Toolkits.isEmptyString(getIntent().getStringExtra("type"))) {
            type = "";
        } else {
            type = getIntent().getStringExtra("type");
        }
        for4G = getIntent().getBooleanExtra("for4G", false);
        initViews();
        setupFragments();
    }

    private void initViews() {
        titleBar = ((TitleBar) findViewById(R.id.titlebar));
        salesTab = ((LinearLayout) findViewById(R.id.tab_sales));
        priceTab = ((LinearLayout) findViewById(R.id.tab_price));
        packageTab = ((LinearLayout) findViewById(R.id.tab_package));

        salesImg = ((ImageView) findViewById(R.id.sales_img));
        priceImg = ((ImageView) findViewById(R.id.price_img));
        packageImg = ((ImageView) findViewById(R.id.package_img));
        // Each icon's tag holds the keyword currently applied to its tab. These are the starting
        // values; the tab listener flips them in the pairs 1/2, 3/4 and 5/6.
        salesImg.setTag("2");

        priceImg.setTag("3");
        packageImg.setTag("6");
        // Starts on the sales tab to match page 0, so even the first tap on it counts as a repeat
        // and flips its sort.
        currentTab = salesTab;

        // Types "1" and "8" get fixed titles; any other type gets a title that depends on for4G.
        if (type.equals("1")) {
            titleBar.setTitle("单买手机");
        } else if (type.equals("8")) {
            titleBar.setTitle("合约机");
        } else {
            titleBar.setTitle(for4G ? "精选4G手机" : "精选手机");
        }
        searchEdit = (EditText) findViewById(R.id.et_search);
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        ((ImageView) findViewById(R.id.btn_search)).setOnClickListener(new SearchClickListener(this));
    }

    /**
     * Each fragment receives the current search box text through setProductType, and the keyboard
     * is hidden.
     */
    final void search() {
        for (int i = 0; i < fragments.size(); i++) {
            ((ProductListFragment) fragments.get(i)).setProductType(searchEdit.getText().toString());
            Toolkits.hideKeyboard(activity);
        }
    }

    private void setupFragments() {
        fragments = new ArrayList<>();
        tabIndicator = new TabBarController();
        salesFragment = new ProductListFragment();
        // The first argument equals the tag set on the matching icon in initViews, so the fragment
        // starts with the same keyword the icon shows.
        salesFragment.setFilter("2", type, for4G);
        fragments.add(salesFragment);
        tabIndicator.addTab(salesTab);
        priceFragment = new ProductListFragment();
        priceFragment.setFilter("3", type, for4G);
        fragments.add(priceFragment);
        tabIndicator.addTab(priceTab);
        // For type "1" the package tab is hidden and no package fragment is created. Only two
        // pages exist, and packageFragment stays null.
        if (type.equals("1")) {
            packageTab.setVisibility(View.GONE);
        } else {

            packageFragment = new ProductListFragment();
            // Unlike the other two fragments, this one receives a fixed "8" instead of the
            // intent's type.
            packageFragment.setFilter("6", "8", for4G);
            fragments.add(packageFragment);
            tabIndicator.addTab(packageTab);
        }
        this.tabIndicator.setListener(new TabClickListener());
        pagerAdapter = new FragmentsAdapter(getSupportFragmentManager(), fragments);
        viewPager = ((ViewPager) findViewById(R.id.viewpager));
        // A limit of 3 covers every page, so no fragment is torn down while swiping, and each
        // keeps its list and sort state.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new PageChangeListener());
        tabIndicator.setViewPager(viewPager);
        tabIndicator.updateBackgrounds();
        // Page 0 is the sales tab, which matches the initial currentTab.
        viewPager.setCurrentItem(0);
        tabIndicator.setViewPager(viewPager);
    }

    /**
     * Hides all three sort icons, then shows only the one for the given page index. Any index
     * outside 0 to 2 leaves all of them hidden.
     */
    private void showTabIcon(int type) {
        salesImg.setVisibility(View.INVISIBLE);
        priceImg.setVisibility(View.INVISIBLE);
        packageImg.setVisibility(View.INVISIBLE);
        switch (type) {
            case 0:
                salesImg.setVisibility(View.VISIBLE);
                break;
            case 1:
                priceImg.setVisibility(View.VISIBLE);
                break;
            case 2:
                packageImg.setVisibility(View.VISIBLE);
                break;
        }
    }

    public class TabClickListener implements TabBarController.OnTabSelectedListener {
        public TabClickListener() {
        }

        // Clicking the already selected tab toggles its sort order
        @Override
        public void onTabSelected(View tabView) {
            // A tap on a different tab only records that tab as current and leaves its keyword
            // unchanged.
            if ((currentTab != null) && (currentTab == tabView)) {
                switch (tabView.getId()) {
                    case R.id.tab_sales:
                        // Example: the sales tag starts at "2", so the first repeat tap sets "1"
                        // with the green up icon. The next tap sets "2" again with the red down
                        // icon.
                        if (salesImg.getTag().equals("2")) {
                            salesImg.setTag("1");
                            salesFragment.setKeyword("1");
                            salesImg.setImageResource(R.drawable.icon_up_green);
                        } else {
                            salesImg.setTag("2");
                            salesFragment.setKeyword("2");
                            salesImg.setImageResource(R.drawable.icon_down_red);
                        }
                        break;
                    case R.id.tab_price:
                        if (priceImg.getTag().equals("3")) {
                            priceImg.setTag("4");
                            priceImg.setImageResource(R.drawable.icon_down_red);
                            priceFragment.setKeyword("4");
                        } else {
                            priceImg.setTag("3");
                            priceFragment.setKeyword("3");
                            priceImg.setImageResource(R.drawable.icon_up_green);

                        }
                        break;
                    case R.id.tab_package:
                        // The package tag starts at "6", so the first repeat tap here moves it to
                        // "5" with the green up icon.
                        if (packageImg.getTag().equals("5")) {
                            packageImg.setTag("6");
                            packageImg.setImageResource(R.drawable.icon_down_red);
                            packageFragment.setKeyword("6");
                        } else {
                            packageImg.setTag("5");
                            packageFragment.setKeyword("5");
                            packageImg.setImageResource(R.drawable.icon_up_green);

                        }
                        break;
                    default:
                        break;
                }
            }
            // Updated only after the check, so the comparison above sees the previous tab.
            currentTab = tabView;
        }
    }

    public class PageChangeListener
            implements ViewPager.OnPageChangeListener {
        public PageChangeListener() {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int index) {
            // Keeps the tab bar in step with swipes and shows only the selected page's sort icon.
            tabIndicator.selectTab(index);
            showTabIcon(index);
        }
    }

    private class FragmentsAdapter
            extends FragmentPagerAdapter {
        /**
         * The same list the activity built, so pages appear in the order the fragments were added.
         */
        private ArrayList<Fragment> fragments;

        public FragmentsAdapter(FragmentManager manager, ArrayList<Fragment> fragments) {
            super(manager);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int index) {
            return (Fragment) fragments.get(index);
        }

        @Override
        public int getItemPosition(Object fragment) {
            return super.getItemPosition(fragment);
        }
    }
}
