/*
 * Keeps the page indicator dots of PhoneNumYunPackageFragment in step with the pager, using the
 * fragment's pointImages array and pageCount.
 */
package com.ct.client.phonenum;

import android.support.v4.view.ViewPager;

import com.zentarel.client.R;

/**
 * 套餐页面改变监听器
 * 
 * 
 */
class PackagePageChangeListener2 implements ViewPager.OnPageChangeListener {

	private final PhoneNumYunPackageFragment packageFragment;

	PackagePageChangeListener2(PhoneNumYunPackageFragment packageFragment) {
		this.packageFragment = packageFragment;
	}

	@Override
	public void onPageScrollStateChanged(int position) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Every dot is reset first and then the selected one is marked. For example, with
		// pageCount 3 and position 4, dot 4 % 3 = 1 gets the selected image.
		for (int i = 0; i < packageFragment.pageCount; i++) {
			packageFragment.pointImages[i].setImageResource(R.drawable.point_nor2);
		}
		packageFragment.pointImages[position % packageFragment.pageCount].setImageResource(R.drawable.point_sel2);

	}
}
