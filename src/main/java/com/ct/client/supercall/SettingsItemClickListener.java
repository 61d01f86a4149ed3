/*
 * When a settings tile is tapped, it takes the entry at the same position in the static
 * VirtualNoSettingItem.items list. A ShortcutItem is launched and a LinkShortcutItem is opened
 * with the owner's context; any other type is ignored.
 */
package com.ct.client.supercall;

import android.view.View;
import android.widget.AdapterView;

import com.ct.client.widget.item.LinkShortcutItem;
import com.ct.client.widget.item.ShortcutItem;

class SettingsItemClickListener implements AdapterView.OnItemClickListener {
    final VirtualNoSettingItem owner;

    SettingsItemClickListener(VirtualNoSettingItem item) {
        owner = item;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The position matches this list because GridAdapter was built on the same static list.
        Object o = VirtualNoSettingItem.items.get(position);
        if (o instanceof ShortcutItem) {
            ShortcutItem item = (ShortcutItem) o;

            item.launch(owner.context);
        } else if (o instanceof LinkShortcutItem) {
            LinkShortcutItem item = (LinkShortcutItem) o;
            item.open(owner.context);
        }
    }
}
