/*
 * PagerAdapter over a fixed list of views, shown in reverse order through the View-based
 * PagerAdapter overloads. Pages are never removed in destroyItem, so instantiateItem moves a view
 * out of whatever parent still holds it before adding it to the pager.
 */
package com.ct.client.selfservice;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.ct.client.common.Logger;

import java.util.List;

/**
 * viewpager适配器
 */
public class ViewPagerAdapter extends PagerAdapter {

    // 定义一个列表
    public List<View> pages;

    /**
     * Set once from the list size, so getCount does not follow later list changes.
     */
    int pageCount;

    public ViewPagerAdapter(List<View> pages) {
        this.pages = pages;
        this.pageCount = pages.size();
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        Logger.debug("destroyItem" + container + " " + position);
    }

    @Override
    public void finishUpdate(View container) {

    }

    @Override
    public int getCount() {
        return this.pageCount;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {

    }


    @Override
    public Object instantiateItem(View container, int position) {
        int size = pages.size();
        // 倒序取页面
        int tempPos = size - position - 1;
        Logger.debug("instantiateItem:" + pages.get(tempPos)
                + " " + tempPos + " size():" + size);
        try {
            // Each page is inserted at child index 0 of the container, which must be a ViewPager;
            // any exception is printed and the page is still returned.
            if (pages.get(tempPos).getParent() == null) {
                ((ViewPager) container).addView(pages.get(tempPos), 0);
            } else {
                ((ViewGroup) pages.get(tempPos).getParent()).removeView(pages.get(tempPos));
                ((ViewPager) container).addView(pages.get(tempPos), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pages.get(tempPos);
    }
}
