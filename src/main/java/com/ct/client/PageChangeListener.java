/*
 * On each page selection, clears the stored page for this listener's page index and the newly
 * selected group. It then reloads the stored items and broadcasts ACTION_UPDATE_ICON so receivers
 * refresh their icons.
 */
package com.ct.client;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.ct.client.common.MyApplication;

/**
 * 页面滑动监听
 * 
 * 
 */
class PageChangeListener implements ViewPager.OnPageChangeListener
{

	final FaviroteIcon2Activity activity;

	final int pageIndex;

	PageChangeListener(FaviroteIcon2Activity activity, int i)
	{
		this.activity = activity;
		pageIndex = i;
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	@Override
	public void onPageSelected(int groupIndex)
	{
		// pageIndex is fixed at construction; groupIndex is the page now selected.
		MyApplication.storage.clearPage(activity.context, pageIndex, groupIndex);
		MyApplication.storage.getItems(activity.context);
		Intent intent = new Intent();
		intent.setAction("ACTION_UPDATE_ICON");
		activity.context.sendBroadcast(intent);
	}

}
