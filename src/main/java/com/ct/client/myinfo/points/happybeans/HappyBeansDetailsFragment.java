/*
 * Shows a two-page bill screen with an income tab and an expense tab over a ViewPager.
 * onViewCreated sets the title and back button, then setupTabs builds the TabIndicator from two
 * included tab layouts. It attaches a pager whose adapter creates each page from a class name in
 * pageClassNames, and preselects the second page when the launching intent asks for it.
 * bindPageListener then keeps the tab colors and selection in step with swipes, recoloring the
 * income and expense title views that setup stored.
 */
package com.ct.client.myinfo.points.happybeans;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.promotion.comm.FragmentSwitcher;
import com.ct.client.promotion.comm.SimplePageChangeListener;
import com.ct.client.widget.TabIndicator;

public class HappyBeansDetailsFragment extends BasePromotionFragment {

    /**
     * This is the public class-name string for this fragment, the same kind of name the adapter
     * below passes to FragmentSwitcher to create pages.
     */
    public static final String className = HappyBeansDetailsFragment.class
            .getName();

    private TextView incomeTitle; // 欢豆收入的标题

    private TextView expenseTitle; // 欢豆支出的标题

    private TabIndicator tabSwitcher;

    private ViewPager detailsPager;

    /**
     * Page order matters: index 0 is the income host and index 1 the expense list. This order must
     * match the tab order in setupTabs and the cases in DetailsPageChangeListener; getCount
     * returns this array's length.
     */
    private String[] pageClassNames = {HappyBeansIncomeHostFragment.class.getName(),
    		ExpenseListFragment.class.getName()};

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        finishIfNeeded(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hbs_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle2("欢豆账单");
        setBackButton(0);
        // setupTabs must run first, because bindPageListener uses detailsPager, which setupTabs
        // assigns.
        setupTabs();
        bindPageListener();
    }

    private void setupTabs() {
        tabSwitcher = new TabIndicator();
        // Both tab layouts use the same inner ids (counter, title), so each lookup is scoped to
        // its own tab view, and the counter is hidden in both tabs.
        View allView = findViewOf(getView(), R.id.ll_number_all);
        allView.findViewById(R.id.counter).setVisibility(View.GONE);
        incomeTitle = (TextView) findViewOf(allView, R.id.title);
        incomeTitle.setText("欢豆收入");
        tabSwitcher.addTab(allView);
        View topView = findViewOf(getView(), R.id.ll_number_top);
        topView.findViewById(R.id.counter).setVisibility(View.GONE);
        expenseTitle = (TextView) findViewOf(topView, R.id.title);
        expenseTitle.setText("欢豆支出");
        tabSwitcher.addTab(topView);
        detailsPager = (ViewPager) findViewOf(getView(), R.id.msg_viewpager);
        // This keeps one page alive on each side, so with only two pages both stay created while
        // swiping.
        detailsPager.setOffscreenPageLimit(1);
        // The child fragment manager is used because the pages are nested inside this fragment,
        // not the activity.
        detailsPager.setAdapter(new DetailsPagerAdapter(getChildFragmentManager()));
        tabSwitcher.setViewPager(detailsPager);
        // The launching intent is expected to carry a TARGETFORVIEW bundle, whose PAGE string
        // chooses the starting page.
        Intent intent = getActivity().getIntent();
        Bundle bundle = intent.getBundleExtra("TARGETFORVIEW");
        String page = bundle.getString("PAGE");
        // The colors are set by hand here because the page listener is not yet bound when
        // setCurrentItem runs. Any PAGE other than "1", including null, leaves page 0 selected and
        // sets no colors.
        if ("1".equals(page)) { // 选中第二页
            detailsPager.setCurrentItem(1);
            expenseTitle.setTextColor(getResources().getColor(R.color.orange3));
            incomeTitle.setTextColor(getResources().getColor(
                    R.color.phoneNumTitleColor));
            tabSwitcher.selectTab(1);
        }
    }

    private void bindPageListener() {
        detailsPager.setOnPageChangeListener(new DetailsPageChangeListener());
    }

    /**
     * Each page is created from its class name through FragmentSwitcher; FragmentPagerAdapter
     * calls getItem only for a position that has no fragment yet.
     */
    class DetailsPagerAdapter extends FragmentPagerAdapter {

        public DetailsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pageClassNames.length;
        }

        @Override
        public Fragment getItem(int pageNo) {
            String className = pageClassNames[pageNo];
            return FragmentSwitcher.getInstance().createFragment(className);
        }
    }

    /**
     * For each selected page, paints the active title orange3 and the other phoneNumTitleColor,
     * then moves the tab indicator to match.
     */
    class DetailsPageChangeListener extends SimplePageChangeListener {

        @Override
        public void onPageSelected(int position) {
            switch (position) {
            case 0:
                incomeTitle.setTextColor(getResources().getColor(
                        R.color.orange3));
                expenseTitle.setTextColor(getResources().getColor(
                        R.color.phoneNumTitleColor));
                break;

            case 1:
                expenseTitle.setTextColor(getResources().getColor(
                        R.color.orange3));
                incomeTitle.setTextColor(getResources().getColor(
                        R.color.phoneNumTitleColor));
                break;

            // Only two pages exist, so any other position just falls through to selectTab without
            // recoloring.
            default:
                break;
            }
            tabSwitcher.selectTab(position);
        }
    }
}
