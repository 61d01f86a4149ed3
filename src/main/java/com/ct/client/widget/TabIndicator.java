package com.ct.client.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.zentarel.client.R;

import java.util.ArrayList;
import java.util.List;

/** Tab bar that can be bound to a view pager */
public class TabIndicator {

    private TabClickListener listener = null;

    /**
     * One handler serves every tab. It finds the clicked tab by comparing view ids.
     */
    private View.OnClickListener tabClickListener = new TabClickHandler(this);

    /**
     * Tab buttons
     */
    List<View> tabs = new ArrayList<View>();

    /**
     * View pager
     */
    ViewPager viewPager = null;

    /**
     * Add tab
     * @param tab    tab button
     */
    public void addTab(View tab) {
        // Added tabs are always made visible. Adding the same view twice gives it two list
        // entries.
        tab.setVisibility(View.VISIBLE);
        tab.setOnClickListener(tabClickListener);
        tabs.add(tab);
    }

    /**
     * Associate with view pager
     * @param pager    view pager
     */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
    }

    /**
     * Show the first tab as selected
     */
    public void updateFirstTabBackground() {
        if (tabs.size() > 0) {
            // A lone tab uses its own drawable. With more tabs, the first gets the left-pressed
            // drawable.
            if (tabs.size() == 1) {
                tabs.get(0).setBackgroundResource(R.drawable.tab_pressed_onrpage);
            } else {
                tabs.get(0).setBackgroundResource(R.drawable.tab_pressed_left);
            }
        }
    }

    /**
     * Select specific tab
     */
    public void selectTab(int num) {
        // An out-of-range index changes no backgrounds.
        if (num < 0 || num >= tabs.size()) {
            return;
        }
        for (int i = 0; i < tabs.size(); i++) {
            View tab = tabs.get(i);
            if (i == num) {
                if (i == 0) {
                    tab.setBackgroundResource(R.drawable.tab_pressed_left);
                } else if (i == tabs.size() - 1) {
                    tab.setBackgroundResource(R.drawable.tab_pressed_right);
                } else {
                    tab.setBackgroundResource(R.drawable.tab_pressed_middle);
                }
            } else if (i == num + 1) {
                tab.setBackgroundResource(R.drawable.tab_normal_middle);
            } else {
                tab.setBackgroundResource(R.drawable.tab_normal_right);
            }
        }
    }

    /**
     * Notify listener tab on click
     */
    public void notifyTabClick(View tab) {
        // With no listener set, a click still switches the page and the selection.
        if (listener != null) {
            listener.onTabClick(tab);
        }
    }

    /**
     * Tab on click listener
     */
    public static interface TabClickListener {
        public void onTabClick(View tab);
    }

}
