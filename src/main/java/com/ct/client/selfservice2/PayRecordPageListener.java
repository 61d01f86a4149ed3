/*
 * Keeps the month tab in step with the pay record pager. When a new page is selected, it selects
 * the matching month and records the page as current. It then asks that page's PayRecordView to
 * show its loading state if a load is still pending. Scroll events are ignored.
 */
package com.ct.client.selfservice2;

import android.support.v4.view.ViewPager;

import com.ct.client.common.Logger;
import com.ct.client.selfservice2.widget.PayRecordView;

class PayRecordPageListener implements ViewPager.OnPageChangeListener {
    final PayRecordActivity activity;

    PayRecordPageListener(PayRecordActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onPageSelected(int position) {
        if(this.activity.currentPage != position) {
            Logger.debug("lhx", "position:"+position+", mCurrentPage = "+this.activity.currentPage);
            this.activity.monthSwitchTab.selectMonth(position);
            this.activity.currentPage = position;
            ((PayRecordView) this.activity.pageViews.get(this.activity.currentPage)).showLoadingIfPending();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float fraction, int pixels) {
    }
}
