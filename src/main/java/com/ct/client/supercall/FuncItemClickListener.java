/*
 * Handles taps on the settings grid: the position indexes the shared static SettingsItem.funcItems
 * list, an IconItem is launched and a TimedLinkItem has its link opened with the settings item's
 * context, and other types are ignored.
 */
package com.ct.client.supercall;

import android.view.View;
import android.widget.AdapterView;

import com.ct.client.model.IconItem;
import com.ct.client.model.TimedLinkItem;

class FuncItemClickListener implements AdapterView.OnItemClickListener {
    final SettingsItem settingsItem;

    FuncItemClickListener(SettingsItem settingsItem) {
        this.settingsItem = settingsItem;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = SettingsItem.funcItems.get(position);
        if (item instanceof IconItem) {
            ((IconItem) item).launch(this.settingsItem.context);
        } else if (item instanceof TimedLinkItem) {
            ((TimedLinkItem) item).openLink(this.settingsItem.context);
        }
    }
}
