/*
 * Opens RedeemMainActivity through a plain explicit intent with no extras.
 */
package com.ct.client.shortcut;

import android.content.Context;
import android.content.Intent;

import com.ct.client.points.RedeemMainActivity;

final class OpenRedeemAction implements ShortcutAction {
	@Override
	public void open(Context context) {
		context.startActivity(new Intent(context, RedeemMainActivity.class));
	}
}
