/*
 * Shows the not_support string resource as a toast and opens no screen.
 */
package com.ct.client.common.action;

import android.content.Context;

import com.zentarel.client.R;
import com.ct.client.common.util.ToastUtil;

/**
 * 弹出不支持该功能的信息提示
 * 
 */
final class NotSupportedAction implements Action {

	@Override
	public void launch(Context context) {
		ToastUtil.showToast(context, context.getString(R.string.not_support));
	}
}
