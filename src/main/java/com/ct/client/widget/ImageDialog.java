/*
 * Dialog subclass that only forwards the context and theme to Dialog.
 */
package com.ct.client.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * 查看图片的对话框，内容布局由调用方设置。
 */
public class ImageDialog extends Dialog {

	public ImageDialog(Context context, int theme) {
		super(context, theme);
	}
}
