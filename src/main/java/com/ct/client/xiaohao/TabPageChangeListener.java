/*
 * Reacts only to page selection; the scroll callbacks are left empty.
 */
package com.ct.client.xiaohao;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	
	final XiaohaoTabsFragment fragment;
	
	TabPageChangeListener(XiaohaoTabsFragment fragment) {
		
		this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int pos) {
		
		fragment.refreshTabs();
		// Lets every fragment allow back first, then after a 23 ms delay shows the title bar whose
		// tag belongs to the selected page.
		fragment.handler.postDelayed(new TabSelectRunnable(this, pos), 23);
	}
}
