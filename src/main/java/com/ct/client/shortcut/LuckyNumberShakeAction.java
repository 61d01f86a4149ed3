/*
 * Starts the ShakeOutLuckyNumber activity with a plain explicit intent that carries no extras.
 */
package com.ct.client.shortcut;

import android.content.Context;
import android.content.Intent;

import com.ct.client.phonenum.ShakeOutLuckyNumber;

final class LuckyNumberShakeAction implements MenuAction {
	@Override
	public void run(Context context) {
		Intent intent = new Intent(context, ShakeOutLuckyNumber.class);
		context.startActivity(intent);
	}
}
