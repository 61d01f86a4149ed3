/*
 * Key listener for the account field that accepts only ASCII letters and digits.
 */
package com.zentarel.client;

import android.text.method.NumberKeyListener;

class PhoneKeyListener extends NumberKeyListener {
    final SwitchUserActivity activity;

    PhoneKeyListener(SwitchUserActivity activity) {
        this.activity = activity;
    }

    @Override
    protected char[] getAcceptedChars() {
        return "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890".toCharArray();
    }

    @Override
    public int getInputType() {
        // 2 is InputType.TYPE_CLASS_NUMBER, so a numeric keyboard is requested for this field.
        return 2;
    }
}
