/*
 * Flips the owning message dialog's check box between checked and unchecked each time the bound
 * view is clicked.
 */
package com.ct.client.widget;

import android.view.View;

/**
 * 勾选按钮的点击监听器
 * 
 *
 */
class CheckToggleClickListener implements View.OnClickListener {
    final MessageDialog dialog;

    CheckToggleClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.checkBox.setChecked(!dialog.checkBox.isChecked());
    }
}
