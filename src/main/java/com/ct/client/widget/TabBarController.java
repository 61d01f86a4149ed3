/*
 * Manages a row of tab views: tabs added with addTab share one click listener, which finds the
 * tapped tab, notifies the OnTabSelectedListener, moves the optional ViewPager and calls selectTab
 * to restyle every tab. List order is the order of addTab calls and is used as the pager page
 * index.
 */
package com.ct.client.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.ct.client.R;

import java.util.ArrayList;
import java.util.List;

public class TabBarController {
    private OnTabSelectedListener listener = null;
    /**
     * One shared listener for all tabs; it reads tabs and viewPager directly, which is why those
     * fields are package-visible.
     */
    private View.OnClickListener tabClickListener = new TabClickListener(this);

    List<View> tabs = new ArrayList<View>();
    ViewPager viewPager = null;

    public void addTab(View tab) {
        tab.setVisibility(View.VISIBLE);
        tab.setOnClickListener(tabClickListener);
        tabs.add(tab);
    }

    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
    }

    /**
     * Sets only the first tab's background: a lone tab gets the one-tab drawable, otherwise the
     * pressed-left one; an empty list is left alone.
     */
    public void updateBackgrounds() {
        if (tabs.size() > 0) {
            if (tabs.size() == 1) {
                View tab = tabs.get(0);
                tab.setBackgroundResource(R.drawable.tab_pressed_onrpage);
            } else {
                View tab = tabs.get(0);
                tab.setBackgroundResource(R.drawable.tab_pressed_left);
            }
        }
    }

    /**
     * Out-of-range indexes are ignored. The selected tab gets a left, right or middle pressed
     * drawable by its place; e.g. with 3 tabs and index 1, tab 0 gets normal-right, tab 1
     * pressed-middle and tab 2, the one after the selection, normal-middle.
     */
    public void selectTab(final int index) {
        if (index < 0 || index >= tabs.size())
            return;
        int size = tabs.size();
        for (int i = 0; i < size; i++) {
            View tab = tabs.get(i);
            if (i == index) {
                if (i == 0) {
                    tab.setBackgroundResource(R.drawable.tab_pressed_left);
                } else if (i == tabs.size() - 1) {
                    tab.setBackgroundResource(R.drawable.tab_pressed_right);
                } else {
                    tab.setBackgroundResource(R.drawable.tab_pressed_middle);
                }
            } else {
                if (i == index + 1) {
                    tab.setBackgroundResource(R.drawable.tab_normal_middle);
                } else {
                    tab.setBackgroundResource(R.drawable.tab_normal_right);
                }
            }
        }
    }

    /**
     * Called by TabClickListener for the tapped tab; with no listener set, selection is silent.
     */
    public void notifyTabSelected(View tab) {
        if (listener != null) {
            listener.onTabSelected(tab);
        }
    }

    public void setListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(View tab);
    }
}
