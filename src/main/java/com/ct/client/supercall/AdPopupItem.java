package com.ct.client.supercall;

import com.zentarel.client.R;

/**
 * Last entry of the advance menu: leaves the virtual number screens for the app's home.
 */
public class AdPopupItem extends PopupMenuItem {
	private CallLogActivity activity;

	public AdPopupItem(CallLogActivity activity) {
		setIconRes(R.drawable.marker_back);
		setTitle("返回营业厅首页");
		this.activity = activity;
	}

	@Override
	public void onClick() {
		activity.finish();
	}
}
