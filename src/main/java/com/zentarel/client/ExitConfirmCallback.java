/*
 * Runs when exit is confirmed in the system menu: app data is cleared first when
 * PreferenceUtil.isEnabled reports true for the menu's activity, and that activity then finishes
 * in either case.
 */
package com.zentarel.client;

import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.util.AppInfo2;
import com.ct.client.widget.callback.ActionCallback;

class ExitConfirmCallback implements ActionCallback {
    final SystemMenuDialog menuDialog;

    ExitConfirmCallback(SystemMenuDialog menuDialog) {
        this.menuDialog = menuDialog;
    }

    @Override
    public void onCallback() {
        if (PreferenceUtil.isEnabled(this.menuDialog.activity)) {
            AppInfo2.clearData(this.menuDialog.activity);
        }
        this.menuDialog.activity.finish();
    }
}
