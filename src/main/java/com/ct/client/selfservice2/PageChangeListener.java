/*
 * Keeps a CatalogFragment's left and right page arrows in step with the selected page. It also
 * reports each selected tab's title through TrackingHelper.trackCheckBtnClick. Scroll callbacks
 * are ignored.
 */
package com.ct.client.selfservice2;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.ct.client.common.TrackingHelper;

/**
 * 页面切换监听，更新左右箭头
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    
    PageChangeListener(CatalogFragment host) {
        super();
        this.host = host;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        //第一个页面不显示左箭头
        if (position == 0) {
            host.leftArrow.setVisibility(View.GONE);
            host.rightArrow.setVisibility(View.VISIBLE);
        }else if (position == host.billItems.size() - 1) {
            //最后一个页面不显示右箭头
            host.rightArrow.setVisibility(View.GONE);
            host.leftArrow.setVisibility(View.VISIBLE);
        }else {
            host.leftArrow.setVisibility(View.VISIBLE);
            host.rightArrow.setVisibility(View.VISIBLE);
        }
        String tabName = host.billItems.get(position).title;
        TrackingHelper.trackCheckBtnClick(tabName);
    }
    final CatalogFragment host;
}
