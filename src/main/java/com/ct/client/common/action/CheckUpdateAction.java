/*
 * Checks for a client update, or else opens the update screen.
 */
package com.ct.client.common.action;

import android.content.Context;
import android.content.Intent;

import com.zentarel.client.MainActivity;
import com.ct.client.more.UpdateActivity;
import com.ct.client.update.ClientUpdate;

/**
 * 检查更新
 */
final class CheckUpdateAction implements Action {

    @Override
    public void launch(Context context) {
        ClientUpdate clientUpdate = MainActivity.updater;
        // Uses the updater that MainActivity holds in a static field. If that field is null, or it
        // reports no update, the update activity opens instead of starting an update.
        if (clientUpdate != null && clientUpdate.isUpdateAvailable()) {
            clientUpdate.startUpdate();
        } else {
            Intent intent = new Intent(context, UpdateActivity.class);
            context.startActivity(intent);
        }
    }
}
