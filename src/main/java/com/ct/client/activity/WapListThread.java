/*
 * Reads the menu for activity.typeId from the static MainInfoListActivity.menus on this thread. It
 * then posts to the activity handler, which dismisses any progress dialog, appends the menu's
 * entries to items and attaches the adapter. A missing menu still attaches the adapter over
 * whatever items already held.
 */
package com.ct.client.activity;

import com.ct.client.data.model.MenuDto;

/**
 * Fills the list with the session's WAP sites of the list type.
 */
class WapListThread extends Thread {
	final WapList activity;

	WapListThread(WapList activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final MenuDto menu = MainInfoListActivity.menus.get(activity.typeId);
		activity.handler.post(new Runnable() {
			@Override
			public void run() {
				if (activity.progressDialog != null) {
					activity.progressDialog.dismiss();
				}
				if (menu != null) {
					activity.items.addAll(menu.items);
				}
				activity.listView.setAdapter(activity.adapter);
			}
		});
	}
}
