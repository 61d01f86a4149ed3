/*
 * Starts AuthActivity with the integer extra "type" set to 0; the sibling actions pass 1 and 2
 * instead.
 */
package com.ct.client.shortcut;

import android.content.Context;
import android.content.Intent;

import com.ct.client.selfservice2.AuthActivity;

final class AuthType0Action implements MenuAction{
	@Override
	public void run(Context context) {
		Intent intent = new Intent(context, AuthActivity.class);
		intent.putExtra("type", 0);
		context.startActivity(intent);
	}
}
