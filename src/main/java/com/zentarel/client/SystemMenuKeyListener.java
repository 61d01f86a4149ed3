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
        // 82 is KeyEvent.KEYCODE_MENU; returning false still lets the dialog handle every key.
        if (keyCode == 82) {
            dialog.dismiss();
        }
        return false;
    }
}
