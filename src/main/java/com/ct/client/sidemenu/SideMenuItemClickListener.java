package com.ct.client.sidemenu;

import android.view.View;

/**
 * Click on a fixed side menu entry: records the title, clears the toast marker and redraws when it
 * was set, then opens the entry.
 */
class SideMenuItemClickListener implements View.OnClickListener {

	final SideMenuAdapter adapter;

	final MenuItem item;

	SideMenuItemClickListener(SideMenuAdapter adapter, MenuItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		adapter.showToast(item.title.toString());
		if (item.toastVisible) {
			item.toastVisible = false;
			adapter.notifyDataSetChanged();
		}
		item.open(adapter.context);
	}
}
