/*
 * Back-press callback for the system menu's exit confirmation: cancelling dismisses that dialog,
 * held in the menu's menuDialog field.
 */
package com.zentarel.client;

import com.ct.client.widget.BaseDialog;

class MenuDismissCallback implements BaseDialog.BaseDialogCallback {
    final SystemMenuDialog menuDialog;

    MenuDismissCallback(SystemMenuDialog menuDialog) {
        this.menuDialog = menuDialog;
    }

    @Override
    public void onCancel() {
        this.menuDialog.menuDialog.dismiss();
    }
}
