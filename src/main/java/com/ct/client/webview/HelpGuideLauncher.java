/*
 * Opens the help guide page in the shared web activity, passing its title, address and a flag that
 * hides the title bar as intent extras.
 */
package com.ct.client.webview;

import android.content.Context;
import android.content.Intent;

import com.ct.client.R;

/**
 * 帮助界面加载类
 */
public class HelpGuideLauncher {

	public static void openHelpGuide(Context ctx) {
		Intent intent2 = new Intent(ctx, CommWebkitActivity.class);
		intent2.putExtra("TITLE", ctx.getString(R.string.moreGuide));
		intent2.putExtra("URL", "http://help.carrier.example/client/faq/pages/help_index.html");
		intent2.putExtra("ISTITLEBARVISIBLE", false);
		ctx.startActivity(intent2);
	}
}
