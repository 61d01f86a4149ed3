/*
 * Switches the login screen into different-network mode: sets the flag, shows that form, moves the
 * typed number into differentNetMobileNum and blanks both password fields.
 */
package com.zentarel.client;

import com.ct.client.widget.callback.ActionCallback;

class EnableRegisterModeCallback implements ActionCallback {
    final SwitchUserActivity activity;

    EnableRegisterModeCallback(SwitchUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallback() {
        this.activity.isDifferentNetWork = true;
        this.activity.showDifferentNetMode();
        // The copy precedes the clear on the next line; swapping them would carry over an empty
        // number.
        this.activity.differentNetMobileNum.setText(this.activity.mobileNumEdit.getText());
        this.activity.mobileNumEdit.setText("");
        this.activity.differentNetPwd.setText("");
        this.activity.pwdEdit.setText("");
    }
}
