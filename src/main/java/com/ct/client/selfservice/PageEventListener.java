/*
 * Callbacks for a pager page being selected, with its month, and for a refresh.
 */
package com.ct.client.selfservice;

/**
 * ViewPager切换页面监听
 */
public interface PageEventListener {

	public void onPageSelected(int postion, int cursorMonth);


	public void onRefresh();
}
