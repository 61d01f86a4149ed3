package com.ct.client.selfservice2;

import com.ct.client.widget.CustomPopupWindow;

/**
 * The direction arrow's selected state follows whether the catalog popup is showing.
 */
class QueryCatelogDrawerListener implements CustomPopupWindow.PopupStateListener {
    final QueryCatelogActivity activity;

    QueryCatelogDrawerListener(QueryCatelogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
        activity.directionImage.setSelected(false);
    }

    @Override
    public void onShown() {
        activity.directionImage.setSelected(true);
    }
}
