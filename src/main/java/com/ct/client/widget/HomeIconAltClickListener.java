package com.ct.client.widget;

import android.view.View;

import com.ct.client.widget.item.LinkShortcutItem;
import com.ct.client.widget.item.ShortcutDispatcher;

/**
 * A {@link android.view.View.OnClickListener} that clears the "recent" flag for an alternate home item when clicked.
 */
class HomeIconAltClickListener implements View.OnClickListener  {

    /**
     * A reference to the {@link WidgetHomeIcon} that contains the widget.
     */
    final WidgetHomeIcon icon;

    /**
     * A reference to the {@link com.ct.client.widget.item.LinkShortcutItem} that can be launched
     */
    final LinkShortcutItem data;

    /**
     * The position of the icon in the list of home icons.
     */
    final int position;

    /**
     * Creates a new {@link HomeIconAltClickListener} object.
     * @param icon
     *     A reference to the {@link WidgetHomeIcon} that contains the widget.
     * @param data
     *     A reference to the {@link LinkShortcutItem} that can be launched
     * @param position
     *     The position of the icon in the list of home icons.
     */
    HomeIconAltClickListener(final WidgetHomeIcon icon, final LinkShortcutItem data, final int position) {
        this.icon = icon;
        this.data = data;
        this.position = position;
    }

    /** {@inheritDoc} */
    @Override
    public void onClick(final View v) {
        // Both badges are hidden before opening. Unlike the ShortcutItem listener, no broadcast is
        // sent.
        data.recent = false;
        icon.newBadge.setVisibility(View.INVISIBLE);
        icon.plusBadge.setVisibility(View.INVISIBLE);
        data.open(icon.getContext());
        // The dispatch gets the position and name given at construction.
        ShortcutDispatcher.dispatch(icon.getContext(), position, data.name);
    }

}
