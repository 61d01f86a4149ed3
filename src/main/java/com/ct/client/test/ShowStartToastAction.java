/*
 * Shows the toast "开始" through ToastUtil, using the test screen's context.
 */
package com.ct.client.test;

import com.ct.client.common.util.ToastUtil;

class ShowStartToastAction implements TestActivity.ClickAction {

	ShowStartToastAction(TestActivity a) {
		this.activity = a;
	}

	final TestActivity activity;

	@Override
	public void perform() {
		// Pairs with ShowEndToastAction's "结束" toast.
		ToastUtil.show(activity.context, "开始");
	}
}
