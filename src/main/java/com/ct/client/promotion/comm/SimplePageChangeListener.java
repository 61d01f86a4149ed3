/*
 * Gives empty bodies for all three ViewPager page-change callbacks, so subclasses override only
 * the ones they need.
 */
package com.ct.client.promotion.comm;

import android.support.v4.view.ViewPager;

/**用作viewPager的pageChangeListener
 * 
 *
 */
public abstract class SimplePageChangeListener implements ViewPager.OnPageChangeListener {
	public  void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){}
	public  void onPageSelected(int position){}
	public  void onPageScrollStateChanged(int state){}
}
