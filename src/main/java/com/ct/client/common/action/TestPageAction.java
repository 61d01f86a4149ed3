/*
 * Launch action that opens the test activity with no extras.
 */
package com.ct.client.common.action;

import android.content.Context;
import android.content.Intent;

import com.ct.client.test.TestActivity;

/**
 * 测试页面
 */
final class TestPageAction implements Action{

	@Override
	public void launch(Context context) {
		context.startActivity(new Intent(context, TestActivity.class));
	}
}
