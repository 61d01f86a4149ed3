/*
 * On click, moves the host's pager back one page, and does nothing when page index 0 is already
 * shown.
 */
package com.ct.client.packagebuy;

import android.view.View;

import com.ct.client.common.Logger;

class JimuLeftClickListener
		implements
			View.OnClickListener {
	final PackageSelectJimuActivity.PackagePagerController host;

	JimuLeftClickListener(PackageSelectJimuActivity.PackagePagerController host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		Logger.debug("mOnLeftClickListener::" + host.pager.getCurrentItem());
		if (host.pager.getCurrentItem() != 0) {
			host.pager.setCurrentItem(host.pager.getCurrentItem() - 1);
		}
	}
}
