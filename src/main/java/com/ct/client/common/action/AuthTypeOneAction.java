/*
 * Starts AuthActivity with the int extra "type" set to 1; the other two auth actions differ only
 * in this value.
 */
package com.ct.client.common.action;

import android.content.Context;
import android.content.Intent;

import com.ct.client.selfservice2.AuthActivity;

final class AuthTypeOneAction implements Action {
	@Override
	public void launch(Context ctx) {
		Intent it = new Intent(ctx, AuthActivity.class);
		it.putExtra("type", 1);
		ctx.startActivity(it);
	}
}
