/*
 * Starts AuthActivity with "type" set to 2 as an int extra, unlike the string "type" the phone
 * shop actions send.
 */
package com.ct.client.shortcut;

import android.content.Context;
import android.content.Intent;

import com.ct.client.selfservice2.AuthActivity;

final class AuthType2Action implements MenuAction {
	@Override
	public void run(Context context) {
		Intent intent = new Intent(context, AuthActivity.class);
		intent.putExtra("type", 2);
		context.startActivity(intent);
	}
}
