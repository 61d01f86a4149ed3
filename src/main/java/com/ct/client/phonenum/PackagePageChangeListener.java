/*
 * Keeps the fragment's indicator dots in step with its ViewPager. Scroll callbacks are ignored.
 */
package com.ct.client.phonenum;

import android.support.v4.view.ViewPager;

import com.zentarel.client.R;

class PackagePageChangeListener implements ViewPager.OnPageChangeListener {

	final PhoneNumPackage3GFragment fragment; 
	
	PackagePageChangeListener(PhoneNumPackage3GFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < fragment.pageCount; i++) {

			fragment.pointViews[i].setImageResource(R.drawable.point_nor2);
		}
		// Both pageCount and pointViews are filled in initPages, so the modulo keeps the index
		// inside the dot array. With 3 pages, position 2 maps to dot 2.
		fragment.pointViews[position % fragment.pageCount].setImageResource(R.drawable.point_sel2);

	}
	
}
