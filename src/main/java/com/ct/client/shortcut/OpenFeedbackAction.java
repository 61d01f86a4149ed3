package com.ct.client.shortcut;

import android.content.Context;

/**
 * 用户吐槽：opens the target of route 30013.
 */
final class OpenFeedbackAction implements ShortcutAction {
	@Override
	public void open(Context context) {
		new ServiceRouter(context, "30013").launch();
	}
}
