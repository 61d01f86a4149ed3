/*
 * Starts PackageSelectSelf4gActivity with the integer extra "type" set to 2, the only value this
 * action ever sends.
 */
package com.ct.client.shortcut;

import android.content.Context;
import android.content.Intent;

import com.ct.client.packagebuy.PackageSelectSelf4gActivity;

final class Self4gPackageAction implements MenuAction {
	@Override
	public void run(Context context) {
		Intent intent = new Intent(context, PackageSelectSelf4gActivity.class);
		intent.putExtra("type", 2);
		context.startActivity(intent);
	}
}
