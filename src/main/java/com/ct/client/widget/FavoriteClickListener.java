/*
 * Click handler bound to one LayeredShortcutItem: it reports the click to the favorite icon,
 * starts a flip animation on the icon's image for that item, then notifies the icon that the item
 * was updated.
 */
package com.ct.client.widget;

import android.view.View;

import com.ct.client.widget.item.LayeredShortcutItem;

class FavoriteClickListener implements View.OnClickListener {
    final WidgetFavoriteIcon icon;
    final LayeredShortcutItem item;

    FavoriteClickListener(WidgetFavoriteIcon icon_, LayeredShortcutItem item_) {
        icon = icon_;
        item = item_;
    }

    @Override
    public void onClick(View v) {
        icon.onItemClicked(item);
        icon.animateFlip(icon.icon, item);
        icon.notifyIconUpdated(item);
    }
}
