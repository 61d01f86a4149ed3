/*
 * Resolves the tapped position to a MenuItem in the given list, dismisses that item's group popup,
 * then hands the item to the manager's selectItem with its anchor.
 */
package com.ct.client.supercall;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final PopupManager manager;
    final List items;

    MenuItemClickListener(PopupManager manager, List items) {
        this.manager = manager;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MenuItem menuItem = (MenuItem) items.get(position);
        PopupManager.findGroupOf(menuItem).getPopup().dismiss();
        manager.selectItem(manager.anchor, menuItem);
    }
}
