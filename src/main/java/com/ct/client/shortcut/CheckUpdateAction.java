/*
 * If MainActivity's shared ClientUpdate exists and reports an available update, starts that
 * update; otherwise opens UpdateActivity.
 */
package com.ct.client.shortcut;

import android.content.Context;
import android.content.Intent;

import com.ct.client.MainActivity;
import com.ct.client.more.UpdateActivity;
import com.ct.client.update.ClientUpdate;

/**
 *  检查更新
 */
final class CheckUpdateAction implements ShortcutAction {
    @Override
    public void open(Context context) {
        ClientUpdate checker = MainActivity.clientUpdate;
        // A null checker falls through to the update screen rather than failing.
        if (checker != null && checker.isUpdateAvailable()) {
            checker.startUpdate();
        }else {
            Intent intent = new Intent(context, UpdateActivity.class);
            context.startActivity(intent);
        }
    }
}
