package com.ct.client.test;

import com.ct.client.shortcut.ShortcutActions;

class InvokeAppSettingsAction implements TestActivity.ClickAction {

	InvokeAppSettingsAction(TestActivity a) {
		this.activity = a;
	}

	final TestActivity activity;

	@Override
	public void perform() {
		// Runs the ALL_ORDERS shortcut action with the test screen's context.
		ShortcutActions.ALL_ORDERS.open(activity.context);
	}
}
