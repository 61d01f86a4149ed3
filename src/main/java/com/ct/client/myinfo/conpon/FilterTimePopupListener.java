package com.ct.client.myinfo.conpon;

import com.ct.client.widget.DropDownPopupWindow;

/**
 * Marks the time anchor as selected while its popup is showing and clears the mark on dismiss, so
 * the anchor's state tracks the popup.
 */
class FilterTimePopupListener implements DropDownPopupWindow.PopupWindowListener {
    final ConponActivity activity;

    FilterTimePopupListener(ConponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.filterTimeAnchor.setSelected(false);
    }

    @Override
    public void onShow() {
        activity.filterTimeAnchor.setSelected(true);
    }
}
