/*
 * Switches the login screen back to normal mode: clears the different-network flag, shows the
 * normal form, carries the typed number across and blanks both password fields.
 */
package com.zentarel.client;

import com.ct.client.widget.callback.ActionCallback;

class EnableLoginModeCallback implements ActionCallback {
    final SwitchUserActivity activity;

    EnableLoginModeCallback(SwitchUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallback() {
        this.activity.isDifferentNetWork = false;
        this.activity.showNormalMode();
        // The copy must happen before the next line clears the source field.
        this.activity.mobileNumEdit.setText(this.activity.differentNetMobileNum.getText());
        this.activity.differentNetMobileNum.setText("");
        this.activity.differentNetPwd.setText("");
        this.activity.pwdEdit.setText("");
    }
}
