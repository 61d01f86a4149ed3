/*
 * Shows a message on the given context through CustomToast, using Toast's short or long duration.
 */
package com.ct.client.common.flow;

import android.content.Context;
import android.widget.Toast;

import com.ct.client.widget.CustomToast;

/**
 * Toast消息提示
 */
public class ToastUtil {

	public static void showShort(Context context, String message) {
		CustomToast.createToast(context, message, Toast.LENGTH_SHORT).show();
	}
	
	public static void showLong(Context context, String message) {
		CustomToast.createToast(context, message, Toast.LENGTH_LONG).show();
	}
}
