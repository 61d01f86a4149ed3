/*
 * On click, tracks the row's displayed text read from the holder. If the item's selected marker is
 * set, it clears it and refreshes the list. It then opens the item's target, and the item must be
 * a MenuItem2.
 */
package com.ct.client.sidemenu;

import android.view.View;

class MenuItemClickListener implements View.OnClickListener {

	final AdListAdapter adapter;

	final AdListAdapter.ViewHolder holder;

	final Object item;

	MenuItemClickListener(AdListAdapter adapter, AdListAdapter.ViewHolder v,
			Object item) {
		this.adapter = adapter;
		this.holder = v;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		adapter.showToast(holder.textView.getText().toString());
		if (((MenuItem2) item).selected) {
			((MenuItem2) item).selected = false;
			adapter.notifyDataSetChanged();
		}
		((MenuItem2) item).open(adapter.context);
	}

}
