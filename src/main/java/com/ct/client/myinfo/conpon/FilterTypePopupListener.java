package com.ct.client.myinfo.conpon;

import com.ct.client.widget.DropDownPopupWindow;

/**
 * Marks the type anchor as selected while its popup is showing and clears the mark on dismiss, so
 * the anchor's state tracks the popup.
 */
class FilterTypePopupListener implements DropDownPopupWindow.PopupWindowListener {
    final ConponActivity activity;

    FilterTypePopupListener(ConponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.filterTypeAnchor.setSelected(false);
    }

    @Override
    public void onShow() {
        activity.filterTypeAnchor.setSelected(true);
    }
}
