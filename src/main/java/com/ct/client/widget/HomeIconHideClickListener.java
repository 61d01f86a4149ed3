/*
 * Click handler for one home icon: marks its TimedLinkItem read, hides both the new and plus
 * badges, opens the item's link and dispatches the click by position and title.
 */
package com.ct.client.widget;

import android.view.View;

import com.ct.client.model.IconClickHandler;
import com.ct.client.model.TimedLinkItem;

class HomeIconHideClickListener implements View.OnClickListener {
    final WidgetHomeIcon icon;
    final TimedLinkItem item;
    final int position;

    HomeIconHideClickListener(WidgetHomeIcon icon, TimedLinkItem item, int position) {
        this.icon = icon;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View arg0) {
        item.unread = false;
        // INVISIBLE rather than GONE keeps the badges' space, so the icon layout does not shift.
        icon.newBadge.setVisibility(View.INVISIBLE);
        icon.plusBadge.setVisibility(View.INVISIBLE);
        item.openLink(icon.getContext());
        IconClickHandler.dispatch(icon.getContext(), position, item.title);
    }
}
