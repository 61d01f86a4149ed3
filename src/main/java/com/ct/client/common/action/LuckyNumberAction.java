/*
 * Starts ShakeOutLuckyNumber with a plain Intent that carries no extras.
 */
package com.ct.client.common.action;

import android.content.Context;
import android.content.Intent;

import com.ct.client.phonenum.ShakeOutLuckyNumber;

final class LuckyNumberAction implements Action {
	@Override
	public void launch(Context ctx) {
		ctx.startActivity(new Intent(ctx, ShakeOutLuckyNumber.class));
	}
}
