/*
 * Click listener shared by all tabs of a TabBarController: it matches the clicked view to a tab by
 * id, reports the selection, switches the ViewPager when the index is within its adapter's count,
 * and restyles the bar.
 */
package com.ct.client.widget;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final TabBarController bar;

    TabClickListener(TabBarController b_) {
        bar = b_;
    }

    @Override
    public void onClick(View tab) {
        int index = -1;
        for (int i = 0; i < bar.tabs.size(); i++) {
            View t = bar.tabs.get(i);
            // Matching is by id, so tabs sharing an id each trigger a notification and the last
            // match becomes the index.
            if (t.getId() == tab.getId()) {
                bar.notifyTabSelected(tab);
                index = i;
                if (bar.viewPager != null) {
                    // A tab beyond the adapter's page count is still selected but leaves the pager
                    // where it is.
                    if (i < bar.viewPager.getAdapter().getCount()) {
                        bar.viewPager.setCurrentItem(i);
                    }
                }
            }
        }
        if (index != -1) {
            bar.selectTab(index);
        }
    }
}
