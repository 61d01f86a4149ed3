/*
 * PagerAdapter over a fixed list of views shown in reverse order, with no state saving and no view
 * removal.
 */
package com.ct.client.selfservice;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * viewpager适配器
 */
public class ReversedViewPagerAdapter extends PagerAdapter {

	//定义一个列表
	public List<View> pages ;
	
	int pageCount;
	
	public ReversedViewPagerAdapter( List<View> pages) {
		this.pages = pages;
		// The count is taken once here, so later changes to pages do not change getCount.
		pageCount = pages.size();
	}

	public void destroyItem(ViewGroup container, int position, Object object) {
	}

	public void finishUpdate(View container) {
		
	}

	public int getCount() {
		return pageCount;
	}

	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public void restoreState(Parcelable state, ClassLoader loader) {
		
	}

	public Parcelable saveState() {
		return null;
	}

	public void startUpdate(View container) {
		
	}
		
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Object obj = null;
		int size = pages.size();
		// 倒序取页面
		int temPostion = size-position-1;
		if(pages != null && pages.get(temPostion) != null ){
			// Views are never removed in destroyItem, so the view is detached from this container
			// before being added again; a null page returns null.
			container.removeView(pages.get(temPostion));
			container.addView(pages.get(temPostion));
			obj = pages.get(temPostion);
		}
		return obj;
	}
}
