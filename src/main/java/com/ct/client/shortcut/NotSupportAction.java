/*
 * Opens no page; it shows a short toast with the app's not_support string resource instead.
 */
package com.ct.client.shortcut;

import android.content.Context;

import com.ct.client.R;
import com.ct.client.common.flow.ToastUtil;

final class NotSupportAction implements MenuAction {
	@Override
	public void run(Context context) {
		ToastUtil.showShort(context, context.getString(R.string.not_support));
	}
}
