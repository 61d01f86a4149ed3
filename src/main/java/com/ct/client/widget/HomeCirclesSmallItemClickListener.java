package com.ct.client.widget;

import android.view.View;

import com.ct.client.widget.item.ShortcutDispatcher;
import com.ct.client.widget.item.ShortcutItem;

/**
 * A {@link android.view.View.OnClickListener} that clears the "recent" flag for a home item when clicked.
 */
class HomeCirclesSmallItemClickListener implements View.OnClickListener {

    /**
     * A reference to the {@link WidgetHomeCirclesSmallItem} that contains the widget.
     */
    final WidgetHomeCirclesSmallItem item;

    /**
     * A reference to the {@link com.ct.client.widget.item.ShortcutItem} that can be launched
     */
    final ShortcutItem data;

    /**
     * The position of the icon in the list of home icons.
     */
    final int position;

    /**
     * Creates a new {@link HomeCirclesSmallItemClickListener} object.
     * @param item
     *     A reference to the {@link WidgetHomeCirclesSmallItem} that contains the widget.
     * @param data
     *     A reference to the {@link ShortcutItem} that can be launched
     * @param position
     *     The position of the icon in the list of home icons.
     */
    HomeCirclesSmallItemClickListener(final WidgetHomeCirclesSmallItem item, final ShortcutItem data,
            final int position) {
        this.item = item;
        this.data = data;
        this.position = position;
    }

    /** {@inheritDoc} */
    @Override
    public void onClick(final View v) {
        // Both flags are cleared before launch, so the tag update below always hides the tag.
        data.redDot = false;
        data.showBadge = false;
        data.launch(item.getContext());
        // The dispatch gets the list position and name given at construction.
        ShortcutDispatcher.dispatch(item.getContext(), position, data.name);
        // This runs after launch and dispatch and reads showBadge, which was just set to false.
        item.setTagVisible(data.showBadge);
    }

}
