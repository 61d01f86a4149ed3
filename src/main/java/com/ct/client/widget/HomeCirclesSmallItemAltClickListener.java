package com.ct.client.widget;

import android.view.View;

import com.ct.client.widget.item.LinkShortcutItem;
import com.ct.client.widget.item.ShortcutDispatcher;

/**
 * A {@link android.view.View.OnClickListener} that clears the "recent" flag for an alternate home item when clicked.
 */
class HomeCirclesSmallItemAltClickListener implements View.OnClickListener {

    /**
     * A reference to the {@link WidgetHomeCirclesSmallItem} that contains the widget.
     */
    final WidgetHomeCirclesSmallItem item;

    /**
     * A reference to the {@link com.ct.client.widget.item.LinkShortcutItem} that can be launched
     */
    final LinkShortcutItem data;

    /**
     * The position of the icon in the list of home icons.
     */
    final int position;

    /**
     * Creates a new {@link HomeCirclesSmallItemAltClickListener} object.
     * @param item
     *     A reference to the {@link WidgetHomeCirclesSmallItem} that contains the widget.
     * @param data
     *     A reference to the {@link LinkShortcutItem} that can be launched
     * @param position
     *     The position of the icon in the list of home icons.
     */
    HomeCirclesSmallItemAltClickListener(final WidgetHomeCirclesSmallItem item, final LinkShortcutItem data,
            final int position) {
        this.item = item;
        this.data = data;
        this.position = position;
    }

    /** {@inheritDoc} */
    @Override
    public void onClick(final View v) {
        // recent and showBadge are cleared before opening, so the tag update below hides it.
        data.recent = false;
        data.showBadge = false;
        data.open(item.getContext());
        // The position and name come from this listener's construction, not from the clicked view.
        ShortcutDispatcher.dispatch(item.getContext(), position, data.name);
        // showBadge is false here, so this always hides the tag.
        item.setTagVisible(data.showBadge);
    }

}
