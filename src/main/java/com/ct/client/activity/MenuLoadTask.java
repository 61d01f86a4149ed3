package com.ct.client.activity;

import android.os.AsyncTask;

import com.ct.client.data.model.MenuDto;

/**
 * Fills the list with the entries of the session's menu data for the menu type.
 */
class MenuLoadTask extends AsyncTask<String, Void, MenuDto> {
	final MainInfoListActivity activity;
	final String menuType;

	MenuLoadTask(MainInfoListActivity activity, String menuType) {
		this.activity = activity;
		this.menuType = menuType;
	}

	@Override
	protected MenuDto doInBackground(String... params) {
		return MainInfoListActivity.menus.get(menuType);
	}

	@Override
	protected void onPostExecute(MenuDto menu) {
		if (menu != null) {
			activity.entries.addAll(menu.items);
			((android.widget.BaseAdapter) activity.infoListView.getAdapter()).notifyDataSetChanged();
		}
	}
}
