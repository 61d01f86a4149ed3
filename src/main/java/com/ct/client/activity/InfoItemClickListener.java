/*
 * For the tapped menu entry, launches its installed app when packageName has a launch intent;
 * otherwise opens the entry's url in HotMobileActivity as "jumpURL".
 */
package com.ct.client.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ct.client.data.model.MenuDto;

/**
 * A tap opens the entry's app, or its page in the web screen.
 */
class InfoItemClickListener implements AdapterView.OnItemClickListener {
	final MainInfoListActivity activity;

	InfoItemClickListener(MainInfoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MenuDto.Entry entry = activity.entries.get(position);
		// A null package, or one with no launch intent such as an app that is not installed, falls
		// through to the web page.
		if (entry.packageName != null
				&& activity.getPackageManager().getLaunchIntentForPackage(entry.packageName) != null) {
			activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage(entry.packageName));
			return;
		}
		Intent intent = new Intent(activity, HotMobileActivity.class);
		intent.putExtra("jumpURL", entry.url);
		activity.startActivity(intent);
	}
}
