/*
 * Pager adapter over a fixed list of prebuilt views, where each page is the view at its position.
 * Pages are added to the pager when requested and are never removed by destroyItem.
 */
package com.ct.client.promotion.comm;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * <pre>
 * viewListPager的适配器，主要用于显示使用list的view
 * 使用方法：只需使用List<view>来指定要显示的view，即可显示
 * </pre>
 */

public class ViewListPagerAdapter extends PagerAdapter {
	public List<View> views;
	int count;
	
	public ViewListPagerAdapter(List<View> views)
	{
		this.views=views;
		count=views.size();
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Pages stay attached, so every view that has been shown remains in the container.
		return;
	}

	@Override
	public void finishUpdate(View container) {

	}

	@Override
	public int getCount() {
		return views==null?0:views.size();
	}
	
	@Override
	public int getItemPosition(Object object){
		// POSITION_NONE makes notifyDataSetChanged re-instantiate every page. This works because
		// instantiateItem re-adds the same view objects.
		return POSITION_NONE;
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are identified by the view itself, since instantiateItem returns the view.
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
	public Object instantiateItem(ViewGroup container, int position) {
		// Removing the view first avoids adding one that this container already holds, because
		// destroyItem never detaches pages.
		container.removeView(views.get(position));
		container.addView(views.get(position));
		return views.get(position);
	}
}
