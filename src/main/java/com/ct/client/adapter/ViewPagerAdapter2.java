/*
 * Pages a fixed list of views in reverse order: page 0 shows the last view, and the last page
 * shows the first. Pages are never removed from the container, so instantiation detaches and
 * re-attaches a view before returning it as its own key.
 */
package com.ct.client.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter2 extends PagerAdapter {

	/** 界面列表 */
	public List<View> views;
	
	/**
	 * Captured once in the constructor; later changes to views do not change the page count.
	 */
	int count;
	
	public  ViewPagerAdapter2 (List<View> views){
		this.views = views;
		count = views.size();
	}

	/**
	 * Left empty, so pages stay attached; instantiateItem compensates by removing the view first.
	 */
	@Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

	@Override
	public void finishUpdate(View container) {
	}


	/** 获得当前界面数 */
	@Override
	public int getCount() {
		return count;
	}


	/** 初始化position位置的界面（倒序） */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Reverses the index: with 3 views, position 0 maps to index 2 and position 2 maps to
		// index 0.
		int modifyCount = views.size()-position-1;
		if(views!=null&&views.get(modifyCount)!=null)
		{
			// Removing first avoids adding a view that is already a child of this container.
			container.removeView(views.get(modifyCount));
			container.addView(views.get(modifyCount));
		}
		else {
			return null;
		}
		return views.get(modifyCount);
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

	/** 判断是否由对象生成界面 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself, so an identity comparison is enough.
		return (view == object);
	}


	@Override
	public int getItemPosition(Object object) {
		// Reports every page as changed, so a data-set change makes the pager re-instantiate all
		// pages.
		return POSITION_NONE;
	}

}
