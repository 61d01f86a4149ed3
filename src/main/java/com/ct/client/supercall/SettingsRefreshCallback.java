/*
 * Registered as the back-press callback of the unsubscribe dialog; it starts the unsubscribe
 * request through showTipDialog.
 */
package com.ct.client.supercall;

import android.content.Context;

import com.ct.client.widget.callback.ActionCallback;

final class SettingsRefreshCallback implements ActionCallback {
    final Context context;

    SettingsRefreshCallback(Context context) {
        this.context = context;
    }

    public void onCallback() {
        VirtualNoSettingItem.showTipDialog(this.context);
    }
}
