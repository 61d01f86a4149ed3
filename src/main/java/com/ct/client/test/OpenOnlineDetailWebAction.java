/*
 * Opens OnlineShowDetailWebkitActivity with a title, a URL template full of $name$ placeholders,
 * and fixed string extras for several of those names.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.webview.OnlineShowDetailWebkitActivity;

class OpenOnlineDetailWebAction implements TestActivity.ClickAction {

	OpenOnlineDetailWebAction(TestActivity a) {
		this.activity = a;
	}

	final TestActivity activity;

	@Override
	public void perform() {
		Intent intent = new Intent(activity.context,
				OnlineShowDetailWebkitActivity.class);
		// Tokens wrapped in $, such as $ticket$, are left in the URL as literal text. Nothing in
		// this method replaces them.
		String url = "http://203.0.113.85:9117/magic.do?channel=$channel$&version=$version$&ticket=$ticket$&yebalance=$yebalance$&llacc=$llacc$&llbalance=$llbalance$&yybalance=$yybalance$&yyacc=$yyacc$&dxacc=$dxacc$&dxbalance=$dxbalance$&phonetype=$phonetype$";
		// The title is taken from the test screen's own title.
		intent.putExtra("TITLE", activity.getTitle());
		intent.putExtra("URL", url);
		// These extra keys match the placeholder names yebalance, llacc, llbalance, yybalance,
		// yyacc, dxacc and dxbalance. The channel, version, ticket and phonetype placeholders get
		// no extra.
		intent.putExtra("yebalance", "88");
		intent.putExtra("llacc", "1024");
		intent.putExtra("llbalance", "1024");
		intent.putExtra("yybalance", "78");
		intent.putExtra("yyacc", "100");
		intent.putExtra("dxacc", "100");
		intent.putExtra("dxbalance", "78");
		// The start goes through activity.context.
		activity.context.startActivity(intent);
	}
}
