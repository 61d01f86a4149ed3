/*
 * Key listener for the system menu dialog that dismisses it when the menu key arrives, on both the
 * press and the release event, since the action is not checked.
 */
package com.zentarel.client;

import android.content.DialogInterface;
import android.view.KeyEvent;

class SystemMenuKeyListener implements DialogInterface.OnKeyListener {
    final SystemMenuDialog menuDialog;

    SystemMenuKeyListener(SystemMenuDialog menuDialog) {
        this.menuDialog = menuDialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning false still lets the dialog handle every key.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            dialog.dismiss();
        }
        return false;
    }
}
