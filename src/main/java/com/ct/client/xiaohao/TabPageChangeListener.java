package com.ct.client.xiaohao;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	
	final XiaohaoTabsFragment fragment;
	
	TabPageChangeListener(XiaohaoTabsFragment fragment) {
		
		this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int pos) {
		
		fragment.refreshTabs();
		// The title switch is posted 23 ms later on the fragment's handler, after refreshTabs has
		// already run.
		fragment.handler.postDelayed(new TabSelectRunnable(this, pos), 23);
	}
}
