/*
 * Looks up the page code in the static MainInfoListActivity.menus map off the UI thread. Back on
 * the UI thread it hides the progress bar and gives the list an ArrayAdapter of entry titles in
 * item order. The MenuDto itself is stored as the list's tag, so a row position indexes the same
 * entry in menu.items.
 */
package com.ct.client.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.ct.client.data.model.MenuDto;

import java.util.ArrayList;

/**
 * Fills a tab's list with the titles of the session's menu data for the page code.
 */
class TabDataTask extends AsyncTask<String, Void, MenuDto> {
	final MainInfoTab activity;
	final String pageCode;
	final ListView listView;
	final ProgressBar progressBar;

	TabDataTask(MainInfoTab activity, String pageCode, ListView listView, ProgressBar progressBar) {
		this.activity = activity;
		this.pageCode = pageCode;
		this.listView = listView;
		this.progressBar = progressBar;
	}

	@Override
	protected MenuDto doInBackground(String... params) {
		return MainInfoListActivity.menus.get(pageCode);
	}

	@Override
	protected void onPostExecute(MenuDto menu) {
		progressBar.setVisibility(View.GONE);
		ArrayList<String> titles = new ArrayList<String>();
		// A missing menu still installs an empty adapter, so the list shows empty instead of
		// staying behind the progress bar, and its tag is left as it was.
		if (menu != null) {
			for (MenuDto.Entry entry : menu.items) {
				titles.add(entry.title);
			}
			listView.setTag(menu);
		}
		listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, titles));
	}
}
