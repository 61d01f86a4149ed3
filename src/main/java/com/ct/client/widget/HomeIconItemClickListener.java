/*
 * Click handler for one home icon. It clears the item's badge flag and hides the badge view,
 * launches the item, and then passes the position and title to IconClickHandler.
 */
package com.ct.client.widget;

import android.view.View;

import com.ct.client.model.IconClickHandler;
import com.ct.client.model.IconItem;

class HomeIconItemClickListener implements View.OnClickListener {
    final WidgetHomeIcon icon;
    final IconItem item;
    final int position;

    HomeIconItemClickListener(WidgetHomeIcon icon, IconItem item, int position) {
        this.icon = icon;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View arg0) {
        item.showBadge = false;
        icon.newBadge.setVisibility(View.INVISIBLE);
        item.launch(icon.getContext());
        IconClickHandler.dispatch(icon.getContext(), position, item.title);
    }
}
