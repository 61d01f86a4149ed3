/*
 * Menu entry with a back marker icon; selecting it finishes the owning call-log activity.
 */
package com.ct.client.supercall;

import com.ct.client.R;

public class BackItem extends MenuItem {
	private CallLogActivity activity;

	public BackItem(CallLogActivity a) {
		setIcon(R.drawable.marker_back);
		setTitle("返回营业厅首页");
		this.activity = a;
	}

	@Override
	public void onSelected() {
		activity.finish();
	}
}
