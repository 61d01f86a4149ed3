/*
 * Starts PackageSelectSelf4gActivity with the extra "type" set to the int 2, not a string as in
 * the phone shop actions.
 */
package com.ct.client.common.action;

import android.content.Context;
import android.content.Intent;

import com.ct.client.packagebuy.PackageSelectSelf4gActivity;

final class Package4GSelectAction implements Action {
	@Override
	public void launch(Context ctx) {
		Intent intent = new Intent(ctx, PackageSelectSelf4gActivity.class);
		intent.putExtra("type", 2);
		ctx.startActivity(intent);
	}
}
