/*
 * Pager adapter over a fixed list of prebuilt page views, with the page count taken once from the
 * list size at construction. instantiateItem attaches the page's view to the pager, first
 * detaching it from any parent it still has, and returns the view itself as the page key.
 * isViewFromObject then matches page and key by identity.
 */
package com.ct.client.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.ct.client.common.Logger;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

	public List<View> views;
	
	/**
	 * Later changes to the views list do not change this count.
	 */
	int count;

	public ViewPagerAdapter(List<View> views) {
		this.views = views;
		this.count = views.size();
	}

	@Override
	public int getCount() {
		 return count;
	}


	@Override
	public int getItemPosition(Object obj) {
		// POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
		// all pages are rebuilt.
		return POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		Logger.log("destroyItem" + container + " " + position);

	}

	@Override
	public void finishUpdate(View arg0) {
	}

	@Override
	public Object instantiateItem(View container, int position) {
		Logger.log("instantiateItem:" + views.get(position) + " " + position
				+ " size():" + views.size());
		

		try{
			if (views.get(position).getParent() == null) {
				((ViewPager) container).addView(views.get(position), 0);
			} else {
				((ViewGroup) views.get(position).getParent())
						.removeView(views.get(position));
				((ViewPager) container).addView(views.get(position), 0);
			}
		}catch( Exception e){
			Logger.log("parent=", ""+views.get(position).getParent());
			e.printStackTrace();
		}
		return views.get(position);
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View arg0) {
	}
}
