/*
 * Keeps the left and right arrows of QueryCatelogPhoneActivity in step with the selected page.
 * Only page selection is handled.
 */
package com.ct.client.selfservice2;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shows the left and right pointers only where there is a page to move to.
 */
class PhonePageChangeListener implements ViewPager.OnPageChangeListener {
    final QueryCatelogPhoneActivity activity;

    PhonePageChangeListener(QueryCatelogPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.leftPointer.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        // The last index is secondaryCatelogs.size() - 1: with 3 catalogs, page 2 hides the right
        // pointer, and with 1 catalog page 0 hides both pointers.
        activity.rightPointer.setVisibility(position == activity.secondaryCatelogs.size() - 1 ? View.GONE : View.VISIBLE);
    }
}
