/*
 * Opens the help pages in CommWebkitActivity, passing the title, a fixed help URL and a hidden
 * title bar through the TITLE, URL and ISTITLEBARVISIBLE extras.
 */
package com.ct.client.common.webview;

import android.content.Context;
import android.content.Intent;

import com.zentarel.client.R;

public class HelpLauncher {

	public static void openHelp(Context context) {
		Intent intent = new Intent(context, CommWebkitActivity.class);
		intent.putExtra("TITLE", context.getString(R.string.moreGuide));
		intent.putExtra("URL", "http://help.example/client/faq/pages/help_index.html");
		intent.putExtra("ISTITLEBARVISIBLE", false);
		context.startActivity(intent);
	}
}
