package com.ct.client.widget;

import android.view.View;

import com.ct.client.model.ComboIconItem;

class FavoriteClickListener implements View.OnClickListener {
    final WidgetFavoriteIcon icon;
    final ComboIconItem item;

    FavoriteClickListener(WidgetFavoriteIcon icon_, ComboIconItem item_) {
        icon = icon_;
        item = item_;
    }

    @Override
    public void onClick(View v) {
        // Order matters: the icon handles the click first, then the flip runs, then the update is
        // broadcast for the same item.
        icon.onIconClicked(item);
        icon.animateFlip(icon.iconView, item);
        icon.broadcastUpdate(item);
    }
}
