package com.ct.client.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * {@link MyDiglogSpinner} 的选项对话框，内容由 MyDiglogSpinner 加入。
 */
class SpinnerDialog extends Dialog {

	SpinnerDialog(Context context, int theme) {
		super(context, theme);
	}
}
