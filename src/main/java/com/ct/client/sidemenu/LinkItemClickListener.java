/*
 * On click, tracks the link's name, then clears its enabled marker and refreshes the list if it
 * was set. It then opens the link, which also saves the seen flag. The item must be an AdLink.
 */
package com.ct.client.sidemenu;

import android.view.View;

class LinkItemClickListener implements View.OnClickListener {

	final AdListAdapter adapter;

	final Object item;

	LinkItemClickListener(AdListAdapter adapter, Object item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		adapter.showToast(((AdLink) item).name);
		if (((AdLink) item).enabled) {
			((AdLink) item).enabled = false;
			adapter.notifyDataSetChanged();
		}
		((AdLink) item).open(adapter.context);

	}

}
