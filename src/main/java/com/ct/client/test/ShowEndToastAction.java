/*
 * Shows the toast "结束" through ToastUtil, using the test screen's context.
 */
package com.ct.client.test;

import com.ct.client.common.util.ToastUtil;

class ShowEndToastAction implements TestActivity.ClickAction {

	ShowEndToastAction(TestActivity a) {
		this.activity = a;
	}

	final TestActivity activity;

	@Override
	public void perform() {
		// Pairs with ShowStartToastAction, which shows "开始" in the same way.
		ToastUtil.show(activity.context, "结束");
	}
}
