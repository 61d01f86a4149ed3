/*
 * Keeps the history icon in step with the drop-down popup: selected while it is shown, deselected
 * once it is dismissed.
 */
package com.zentarel.client;

import com.ct.client.widget.DropDownPopupWindow;

class SwitchUserDialogCallback implements DropDownPopupWindow.PopupWindowListener {
    final SwitchUserActivity activity;

    SwitchUserDialogCallback(SwitchUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
        this.activity.selectHistoryIcon();
    }

    @Override
    public void onDismiss() {
        this.activity.deselectHistoryIcon();
    }
}
