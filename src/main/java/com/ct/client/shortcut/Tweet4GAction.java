package com.ct.client.shortcut;

import android.content.Context;

import com.ct.client.kefu.KefuManager;

final class Tweet4GAction implements MenuAction {
	@Override
	public void run(Context context) {
		KefuManager manager = KefuManager.getInstance();
		// The activity is named by a string, so renaming it will not show up as a compile error.
		// "1009" goes into the params.
		manager.startKefuActivity(context, "com.lanvadex.kefu.activity.Tweet4GActivity",
				manager.encodeParams(context, KefuManager.buildParams("1009", ""), false));
	}
}
