/*
 * Opens the forgotten-password screen and passes the title it shows.
 */
package com.ct.client.common.action;

import android.content.Context;
import android.content.Intent;

import com.zentarel.client.ForgetPwdActivity;

/**
 * 忘记密码
 */
final class ForgetPwdAction implements Action {

    @Override
    public void launch(Context context) {
        Intent intent = new Intent(context, ForgetPwdActivity.class);
        // The title extra is 密码重置, matching the PASSWORD_RESET alias in ActionRegistry.
        intent.putExtra("title", "密码重置");
        context.startActivity(intent);
    }
}
