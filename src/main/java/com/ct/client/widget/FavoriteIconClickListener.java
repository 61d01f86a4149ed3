package com.ct.client.widget;

import android.view.View;

import com.ct.client.widget.item.LayeredShortcutItem;

/**
 * A {@link android.view.View.OnClickListener} that handles clicks on the favorite shortcut icons.
 */
class FavoriteIconClickListener implements View.OnClickListener {

    /**
     * A reference to the {@link WidgetFavoriteIcon} that contains the shortcut icon.
     */
    final WidgetFavoriteIcon icon;

    /**
     * The shortcut item that is being clicked.
     */
    final LayeredShortcutItem listener;


    /**
     * Creates a new {@link FavoriteIconClickListener} object.
     * @param icon
     *     The {@link WidgetFavoriteIcon} that contains the icon.
     * @param listener
     *     The {@link LayeredShortcutItem} that is being clicked.
     */
    FavoriteIconClickListener(final WidgetFavoriteIcon icon, final LayeredShortcutItem listener) {
        this.icon = icon;
        this.listener = listener;
    }

    /** {@inheritDoc} */
    @Override
    public void onClick(final View v) {
        // The click is handled first, then the flip starts, then listeners hear of the update.
        // notifyIconUpdated sees the item after onItemClicked.
        icon.onItemClicked(listener);
        icon.animateFlip(icon.icon, listener);
        icon.notifyIconUpdated(listener);
    }

}
