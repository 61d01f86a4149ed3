/*
 * On click, advances the host's pager by one page unless the current index equals host.pageCount.
 */
package com.ct.client.packagebuy;

import android.view.View;

import com.ct.client.common.Logger;

class JimuRightClickListener
		implements
			View.OnClickListener {
	final PackageSelectJimuActivity.PackagePagerController host;

	JimuRightClickListener(PackageSelectJimuActivity.PackagePagerController host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		Logger.debug("mOnRightClickListener::" + host.pager.getCurrentItem());
		if (host.pager.getCurrentItem() != host.pageCount) {
			host.pager.setCurrentItem(host.pager.getCurrentItem() + 1);
		}
	}
}
