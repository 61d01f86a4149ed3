/*
 * Confirm callback for the unsubscribe dialog; when invoked it starts unsubscribing with the
 * stored context.
 */
package com.ct.client.supercall;

import android.content.Context;

import com.ct.client.widget.DismissCallback;

final class UnsubscribeConfirmListener implements DismissCallback {
    final Context context;

    UnsubscribeConfirmListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClose() {
        SettingsItem.unsubscribe(this.context);
    }
}
