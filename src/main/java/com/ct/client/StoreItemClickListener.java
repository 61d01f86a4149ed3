package com.ct.client;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the phone store for the tapped entry: hot phones as store item 0, contract phones as
 * item 1. The wifi card entry has no screen in this version, so tapping it opens nothing.
 */
class StoreItemClickListener implements AdapterView.OnItemClickListener {
	final TianyiStoreActivity activity;

	StoreItemClickListener(TianyiStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object type = activity.items.get(position).get("FUNC_TYPE");
		if (type == TianyiStoreActivity.FuncType.FUNC_HOT_PHONE) {
			activity.startActivity(new Intent(activity, PhoneStoreActivity.class).putExtra("ITEM", 0));
		} else if (type == TianyiStoreActivity.FuncType.FUNC_HYJ_PHONE) {
			activity.startActivity(new Intent(activity, PhoneStoreActivity.class).putExtra("ITEM", 1));
		}
	}
}
