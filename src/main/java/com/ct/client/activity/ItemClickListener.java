/*
 * Resolves a tapped row to the MenuDto stored as the list view's tag and opens that item's url in
 * HotMobileActivity.
 */
package com.ct.client.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ct.client.data.model.MenuDto;

/**
 * A tap on a tab's entry opens its page in the web screen.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
	final MainInfoTab activity;

	ItemClickListener(MainInfoTab activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MenuDto menu = (MenuDto) parent.getTag();
		// A list with no menu tag, or a position beyond its items, does nothing.
		if (menu == null || position >= menu.items.size()) {
			return;
		}
		Intent intent = new Intent(activity, HotMobileActivity.class);
		intent.putExtra("jumpURL", menu.items.get(position).url);
		activity.startActivity(intent);
	}
}
