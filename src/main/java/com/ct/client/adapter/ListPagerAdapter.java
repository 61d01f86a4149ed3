/*
 * Serves a fixed list of views as ViewPager pages, giving them in reverse list order. The page
 * count is taken once at construction. Before adding a page, instantiateItem removes the view from
 * any parent it already has; destroyItem only logs.
 */
package com.ct.client.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.ct.client.common.Logger;

import java.util.List;

public class ListPagerAdapter extends PagerAdapter {

	public List<View> views = null;
	/**
	 * Captured at construction; later changes to the views list do not change getCount.
	 */
	int count = 0;

	public ListPagerAdapter(List<View> v) {
		views = v;
		count = views.size();
	}

	@Override
	public void destroyItem(View container, int position, Object object){
		// The view is not removed from the container here.
		Logger.debug("destroyItem" + container + " " + position);
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
    public int getItemPosition(Object object)
    {
        // Returning POSITION_NONE makes the pager treat every page as changed whenever the data
        // set is reported changed.
        return POSITION_NONE;// 不管返回什么都是：none
    }

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page's key object is the view itself, as returned by instantiateItem.
		return view == object;
	}

	@Override
	public void restoreState(Parcelable p, ClassLoader c) {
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
		// pages are taken from the end of the list
		int reversePosition = views.size() - position - 1;
		// With three views, position 0 maps to index 2 and position 2 to index 0.
		Logger.debug("instantiateItem:" + views.get(reversePosition) + " " + reversePosition +" size():"+views.size());
		try {
			// A view can have only one parent, so a view still attached elsewhere is removed
			// before being added at index 0.
			if(views.get(reversePosition).getParent() == null){
				((ViewPager) container).addView(views.get(reversePosition), 0);
			}else {
				((ViewGroup) (views.get(reversePosition).getParent())).removeView(views.get(reversePosition));
				((ViewPager) container).addView(views.get(reversePosition), 0);
			}
		} catch (Exception e) {
			// A failure is printed and the view is still returned as the page.
			e.printStackTrace();
		}
		return views.get(reversePosition);
	}

}
