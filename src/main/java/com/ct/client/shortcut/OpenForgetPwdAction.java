/*
 * Opens ForgetPwdActivity and passes "密码重置" in the title extra.
 */
package com.ct.client.shortcut;

import android.content.Context;
import android.content.Intent;

import com.ct.client.ForgetPwdActivity;

/**
 *  忘记密码
 */
final class OpenForgetPwdAction implements ShortcutAction {
	@Override
	public void open(Context context) {
		Intent forgetPwd = new Intent(context, ForgetPwdActivity.class);
		forgetPwd.putExtra("title", "密码重置");
		context.startActivity(forgetPwd);
	}
}
