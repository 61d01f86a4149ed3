/*
 * Submits the login form from the keyboard: the Done action reads the phone-number and password
 * fields at that moment and passes both texts to attemptLogin.
 */
package com.zentarel.client;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

class EditorActionSubmitListener implements TextView.OnEditorActionListener {
    final SwitchUserActivity activity;
    final EditText mobileNumEdit;
    final EditText pwdEdit;

    EditorActionSubmitListener(SwitchUserActivity activity, EditText editText, EditText editText2) {
        this.activity = activity;
        this.mobileNumEdit = editText;
        this.pwdEdit = editText2;
    }

    @Override
    public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        // Other actions return false so their default handling still runs.
        if (id != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        this.activity.attemptLogin(this.mobileNumEdit.getText().toString(), this.pwdEdit.getText().toString());
        // Returning true marks the Done action as consumed, so the default handling for it does
        // not also run.
        return true;
    }
}
