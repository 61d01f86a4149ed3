/*
 * Keeps the pager off the disabled end months: selecting index 0 or the last index moves one page
 * inward and shows a toast, while any other page restyles the tabs.
 */
package com.ct.client.myinfo.points.happybeans;

import com.ct.client.promotion.comm.SimplePageChangeListener;

class MonthPageChangeListener extends SimplePageChangeListener {

	final HappyBeansIncomeHostFragment host;

	MonthPageChangeListener(HappyBeansIncomeHostFragment host) {

		this.host = host;
	}

	@Override
	public void onPageSelected(int position) {

		if (position == 0) {

			this.host.pager.setCurrentItem(position + 1);

			this.host.showTip(position);
		}
		else if (position == this.host.months.size() - 1) {

			this.host.pager.setCurrentItem(position - 1);

			this.host.showTip(position);
		}
		else {

			this.host.updateTabs(position);
		}
	}
}
