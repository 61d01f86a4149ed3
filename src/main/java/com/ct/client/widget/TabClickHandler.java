package com.ct.client.widget;

import android.view.View;

/**
 * Handle on click events of the tab buttons.
 */
class TabClickHandler implements View.OnClickListener {

    /**
     * A reference to the {@link TabIndicator} that contains the view pager and buttons.
     */
    final TabIndicator tabBar;

    /**
     * Creates a new {@link TabClickHandler} object.
     * @param tabBar A reference to the {@link TabIndicator} that contains the view pager and
     * buttons.
     */
    TabClickHandler(final TabIndicator tabBar) {
        this.tabBar = tabBar;
    }

    /** {@inheritDoc} */
    @Override
    public void onClick(final View v) {
        int tabIndex = -1;
        // Tabs are matched by id, so several tabs sharing an id all notify, and the last match is
        // selected.
        for (int i = 0; i < tabBar.tabs.size(); i++) {
            View tab = tabBar.tabs.get(i);
            if (tab.getId() == v.getId()) {
                tabBar.notifyTabClick(v);
                // The page moves only when the index is below the adapter's count.
                if (tabBar.viewPager != null && i < tabBar.viewPager.getAdapter().getCount()) {
                    tabBar.viewPager.setCurrentItem(i);
                }
                tabIndex = i;
            }
        }

        // A click from a view that is not in the tab list changes nothing.
        if (tabIndex != -1) {
            tabBar.selectTab(tabIndex);
        }
    }

}
