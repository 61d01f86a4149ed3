/*
 * Updates the page-indicator dots when the pager settles on a page: every dot is reset to the
 * normal image, then one dot gets the selected image.
 */
package com.ct.client.packagebuy;

import android.support.v4.view.ViewPager;

import com.ct.client.R;

class JimuPageChangeListener
		implements
			ViewPager.OnPageChangeListener {
	final PackageSelectJimuActivity.PackagePagerController host;

	JimuPageChangeListener(PackageSelectJimuActivity.PackagePagerController host) {
		this.host = host;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		for (int i = 0; i < host.pageCount; i++) {
			host.dotViews[i].setImageResource(R.drawable.point_nor2);
		}
		// The modulo keeps the index inside dotViews; for example, page 5 with pageCount 4 lights
		// dot 1.
		host.dotViews[arg0 % host.pageCount]
				.setImageResource(R.drawable.point_sel2);
	}
}
