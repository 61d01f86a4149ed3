package com.ct.client.supercall;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * Handles a tap on a dropdown row: closes the dropdown and makes the tapped entry the active one
 * of the anchor that opened it.
 */
class PopupItemClickListener implements AdapterView.OnItemClickListener {
	final PopupManager manager;
	final List<PopupMenuItem> items;

	PopupItemClickListener(PopupManager manager, List<PopupMenuItem> items) {
		this.manager = manager;
		this.items = items;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PopupMenuItem menuItem = items.get(position);
		PopupManager.findMenuContaining(menuItem).getPopup().dismiss();
		manager.showItem(manager.anchorView, menuItem);
	}
}
