/*
 * Launch action of the unsubscribe shortcut; it opens the confirmation dialog for the context
 * passed to launch.
 */
package com.ct.client.supercall;

import android.content.Context;

import com.ct.client.common.action.LaunchAction;

class UnsubscribeDialogCallback implements LaunchAction {
    final VirtualNoSettingItem owner;

    UnsubscribeDialogCallback(VirtualNoSettingItem item) {
        owner = item;
    }

    @Override
    public void launch(Context context) {
        VirtualNoSettingItem.onUnsubscribeRequested(context);
    }
}
